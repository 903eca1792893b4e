/*
 * A non-blocking UDP endpoint built on a DatagramChannel. open binds to localhost at the given
 * port and marks the object active. Each update reads every waiting datagram into receiveData as a
 * DataPacket, then works through sendData until it is empty. close releases the channel, and
 * receive and send do nothing unless the object is active.
 */
package quaneza.core.network.udp;

import quaneza.core.datastructures.Queue;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

public class UDPServerChannel {
    private Queue<DataPacket>    receiveData;
    private Queue<DataPacket>    sendData;
    private int                  bufferSize;
    private String               address;
    private int                  port;
    private DatagramChannel      channel;
    private boolean              active;

    public UDPServerChannel(int listenerPort) {
        this(listenerPort, 1024);
    }

    public UDPServerChannel(int listenerPort, int receiveBufferSize) {
        // Binding to localhost uses the loopback address, so only datagrams from the same machine
        // arrive.
        this.address = "localhost";
        this.active  = false;
        this.port = listenerPort;
        this.bufferSize = receiveBufferSize;

        this.receiveData = new Queue<DataPacket>();
        this.sendData    = new Queue<DataPacket>();
    }

    public void update() {
        while(receive()) {}
        while(send()) {}
    }

    private boolean receive() {
        if(!active) return false;

        ByteBuffer buffer;
        SocketAddress remoteAddr;

        try {
            buffer = ByteBuffer.allocate(bufferSize);
            // In non-blocking mode receive returns null when no datagram is waiting, which ends
            // the loop in update. A datagram larger than the buffer is cut to fit.
            remoteAddr = channel.receive(buffer);

            if(remoteAddr == null) return false;

            //There is data.
            buffer.flip();
            // After flip, the limit is the number of bytes received; for example, a 5-byte
            // datagram in a 1024-byte buffer gives a size of 5.
            int size = buffer.limit();
            byte[] bytes = new byte[size];

            buffer.get(bytes,0,size);

            // Bytes are decoded with the platform default charset.
            String string = new String(bytes, 0, size);

            System.out.println(string);
            InetSocketAddress sender = (InetSocketAddress) remoteAddr;
            receiveData.add(new DataPacket(string, sender.getAddress(), sender.getPort()));
        } catch(Exception e) {
            return false;
        }

        return true;
    }

    private boolean send() {
        if(!active) return false;

        if(!sendData.isEmpty()) {
            //do a send operation.

            sendData.remove();
        } else {
            //no data to send, leave.
            return false;
        }

        return true;
    }

    public boolean open() {
        try {
            //open channel.
            channel = DatagramChannel.open();
            channel.configureBlocking(false);

            //bind to the specific address.
            InetSocketAddress sAddr = new InetSocketAddress(address, port);
            channel.bind(sAddr);

            active = true;
            return true;

        } catch(Exception e) {
            // A channel opened before a failed bind is closed here, and active stays false.
            if(channel != null) {
                try { channel.close(); } catch(Exception ce) {}
            }
            e.printStackTrace();
        }

        return false;
    }

    public boolean close() {
        if(active) {
            try {
                //close connection.
                channel.close();
            } catch(Exception e) {
                //channel close failure.
                active = false;
                return false;
            }
            active = false;
            return true;
        }

        // Returns false when the channel was never opened or is already closed.
        return false;
    }

}
