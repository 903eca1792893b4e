/*
 * Opens an HTTPS connection for a URL string. The connection's socket factory is built from the
 * platform default SSL context plus SSL parameters whose only server name is the URL's host. Any
 * failure prints the stack trace and returns null instead of a connection.
 */
package quaneza.core.tools.web;

import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

class SSLSkipSNI {

	/**
	 * The argument is parsed as a whole URL, and only its host part becomes the server name. A
	 * non-HTTPS URL makes the cast fail, which also ends in the catch and null.
	 */
	public static HttpsURLConnection getURLInputStream(String hostname) {
		
		try {
			URL url = new URL(hostname);
			SSLParameters sslParameters = new SSLParameters();

			ArrayList<SNIServerName> sniHostNames = new ArrayList<SNIServerName>(1);
			sniHostNames.add(new SNIHostName(url.getHost()));
			sslParameters.setServerNames(sniHostNames);

			SSLSocketFactory wrappedSSLSocketFactory = new SSLSocketFactoryWrapper(
					SSLContext.getDefault().getSocketFactory(), sslParameters);

			// This sets the factory on this connection only, so only this connection
			// sends this host's server name.
			HttpsURLConnection httpsCon = (HttpsURLConnection) url.openConnection();
			httpsCon.setSSLSocketFactory(wrappedSSLSocketFactory);
			return httpsCon;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
