/*
 * Wraps an SSLSocketFactory so that each socket it hands out first has the stored SSLParameters,
 * such as server names, applied before any handshake. Every createSocket overload calls the
 * delegate with the same arguments and passes the result through apply. The cipher-suite queries
 * go straight to the delegate.
 */
package quaneza.core.tools.web;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Hands every call on to another factory and gives each socket it creates the stored
 * parameters (such as the server names) before its handshake.
 */
public class SSLSocketFactoryWrapper extends SSLSocketFactory {

	private final SSLSocketFactory delegate;
	private final SSLParameters params;

	public SSLSocketFactoryWrapper(SSLSocketFactory delegate, SSLParameters params) {
		this.delegate = delegate;
		this.params = params;
	}

	private Socket apply(Socket socket) {
		((SSLSocket) socket).setSSLParameters(params);
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		// These report the delegate's suites, not any restriction held in params.
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket() throws IOException {
		// The unconnected socket gets the parameters before connect is called, so they are in
		// place for its later handshake.
		return apply(delegate.createSocket());
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return apply(delegate.createSocket(socket, host, port, autoClose));
	}

	@Override
	public Socket createSocket(Socket socket, InputStream consumed, boolean autoClose) throws IOException {
		return apply(delegate.createSocket(socket, consumed, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return apply(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return apply(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return apply(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return apply(delegate.createSocket(address, port, localAddress, localPort));
	}
}
