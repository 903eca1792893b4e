/*
 * Sends two datagrams to a UDPServer on a free loopback port, then checks that update collects
 * both, and that a received packet queued with sendData comes back to the client on the next
 * update.
 */
package quaneza.core.network.udp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class UDPServerTest {

	@Test
	void anUpdateTakesWhatHasArrivedAndSendsWhatIsQueued() throws Exception {
		int port;
		// Binding port 0 gets a free port from the system, and the probe is closed so the server
		// can bind it.
		try (DatagramSocket probe = new DatagramSocket(0)) {
			port = probe.getLocalPort();
		}
		UDPServer server = new UDPServer(port);
		server.start();
		try (DatagramSocket client = new DatagramSocket()) {
			client.setSoTimeout(3000);
			InetAddress local = InetAddress.getLoopbackAddress();
			client.send(new DatagramPacket("one".getBytes(), 3, local, port));
			client.send(new DatagramPacket("two".getBytes(), 3, local, port));
			// The pause gives both datagrams time to arrive before update collects them.
			Thread.sleep(200);

			// Each update is cut off after 5 seconds, so a blocked update fails the test instead
			// of hanging it.
			assertTimeoutPreemptively(Duration.ofSeconds(5), server::update);
			assertEquals(2, server.getReceivedData().size());
			// The first received packet is queued again as is, which sends it back to its sender,
			// the client.
			server.sendData(server.getReceivedData().remove());
			assertTimeoutPreemptively(Duration.ofSeconds(5), server::update);

			DatagramPacket reply = new DatagramPacket(new byte[16], 16);
			// The receive waits at most the 3-second timeout set above.
			client.receive(reply);
			assertEquals("one", new String(reply.getData(), 0, reply.getLength()));
		} finally {
			server.close();
		}
	}
}
