/*
 * Declares the UDPChannelPacket type, which has no fields or methods.
 */
package quaneza.core.network.udp;

public class UDPChannelPacket {

}
