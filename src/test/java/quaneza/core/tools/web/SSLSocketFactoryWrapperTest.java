/*
 * Wraps the default SSL socket factory with parameters that name an SNI server, and checks that a
 * socket made by the wrapper carries that server name.
 */
package quaneza.core.tools.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;

class SSLSocketFactoryWrapperTest {

	@Test
	void createdSocketsCarryTheServerName() throws Exception {
		SSLParameters params = new SSLParameters();
		params.setServerNames(List.of(new SNIHostName("game.example.org")));
		// The wrapper takes the parameters given here and applies them to the sockets it creates.
		SSLSocketFactoryWrapper factory = new SSLSocketFactoryWrapper(SSLContext.getDefault().getSocketFactory(), params);

		// The no-argument createSocket makes an unconnected socket, so no network is needed.
		try (SSLSocket socket = (SSLSocket) factory.createSocket()) {
			assertEquals(List.of(new SNIHostName("game.example.org")), socket.getSSLParameters().getServerNames());
		}
	}
}
