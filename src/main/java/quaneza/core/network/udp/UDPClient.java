package quaneza.core.network.udp;

/**
 * The client end of a UDP connection. Only used as a field type by UDPTest so far.
 */
public class UDPClient
{
}
