/*
 * Wraps a DatagramSocket with one inbound and one outbound queue. start binds the socket with a 1
 * ms receive timeout. Each update first pulls every waiting datagram into receivedData and then
 * sends every DataPacket queued through sendData. The class extends Thread but overrides start
 * without calling the superclass, so start binds the socket on the calling thread and no new
 * thread is launched.
 */
package quaneza.core.network.udp;

import quaneza.core.datastructures.Queue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPServer extends Thread
{
    private Queue<DataPacket> receivedData;
    private Queue<DataPacket> transmitData;
    private int               listenPort;
    private DatagramSocket    socket;
    private int               bufferSize;


    public UDPServer(int listenPort)
    {
        receivedData = new Queue<>();
        transmitData = new Queue<>();
        // Datagrams longer than 256 bytes are cut to this size when received.
        bufferSize = 256;
        this.listenPort = listenPort;
    }

    @Override
    public void start()
    {
        try
        {
            socket = new DatagramSocket(listenPort);
            // With a 1 ms timeout, receive throws SocketTimeoutException when nothing is waiting,
            // and that ends the receive loop in update.
            socket.setSoTimeout(1);
            System.out.println("UDPServer listening on port: " + listenPort);
        }
        catch(SocketException serverError)
        {
            System.out.println("UDPServer failure, unable to listen on port: " + listenPort);
        }
    }

    public Queue<DataPacket> getReceivedData()
    {
        return receivedData;
    }

    public void sendData(DataPacket packet)
    {
        transmitData.add(packet);
    }

    public void update()
    {
        //receive data
        System.out.println("RX...");

        //Receive all packets, fill up receiveData queue
        while(receivePackets(receivedData, socket, bufferSize)) {}

        //transmit data
        System.out.println("TX...");

        //Send all packets, empty sendData queue.
        while(transmitPackets(transmitData, socket)) {}
    }

    private boolean receivePackets(Queue<DataPacket> packetQueue, DatagramSocket socket, int bufferSize)
    {
        // The socket is null when start failed to bind or was never called.
        if(socket == null) {
            System.out.println("UDP Server no socket error.");
            return false;
        }
        //create packet
        DatagramPacket packet = new DatagramPacket(new byte[bufferSize], bufferSize);

        //try receiving packet
        try
        {
            socket.receive(packet);
            packetQueue.add(new DataPacket(packet));
        }
        catch(IOException e)    //no packet to read, its fine.
        {
            return false;
        }

        //packet was received.
        return true;
    }

    private boolean transmitPackets(Queue<DataPacket> packetQueue, DatagramSocket socket)
    {
        //Check to make sure buffer is not empty.
        if(socket != null && !packetQueue.isEmpty())
        {
            //try sending packet.
            try
            {
                // A failed send still returns true, so the packet is dropped and the loop goes on
                // to the next one.
                socket.send(packetQueue.remove().packet);
            }
            catch(IOException packetSendError)
            {
                System.out.println("UDP Server packet transmit failure.");
            }

            //packet was sent.
            return true;
        }

        //send buffer is empty.
        return false;
    }

    public void close()
    {
        if(socket != null) socket.close();
    }
}
