package quaneza.core.network.udp;

import java.net.DatagramPacket;
import java.net.InetAddress;

public class DataPacket
{
    DatagramPacket packet;
    int port;
    InetAddress address;
    byte[] byteData;
    String data;

    public DataPacket(String message, InetAddress address, int port)
    {
        // Encodes with the platform default charset, the same one the decoding constructor uses.
        this.byteData = message.getBytes();
        packet = new DatagramPacket(byteData, byteData.length, address, port);
        this.address = address;
        this.port = port;
        data = message;
    }

    public DataPacket(DatagramPacket packet)
    {
        this.packet = packet;
        this.address = packet.getAddress();
        this.port = packet.getPort();
        // This is the whole receive buffer, which can be longer than the payload. For example, a
        // 5-byte message in a 256-byte buffer gives 5 chars of data but 256 raw bytes.
        // getEchoPacket sends only the payload length of this array.
        this.byteData = packet.getData();
        this.data = new String(byteData, 0, packet.getLength());
    }

    public InetAddress getAddress()
    {
        return address;
    }

    public int getPort()
    {
        return port;
    }

    public String getData()
    {
        return data;
    }

    public byte[] getRawData()
    {
        return byteData;
    }

    public void debugPrint()
    {
        System.out.print(address.getHostAddress() + ":" + port);
        System.out.println(data);
    }

    public DatagramPacket getEchoPacket()
    {
        return new DatagramPacket(byteData, packet.getLength(), address, port);
    }
}
