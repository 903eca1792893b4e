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

	public static HttpsURLConnection getURLInputStream(String hostname) {
		
		try {
			URL url = new URL(hostname);
			SSLParameters sslParameters = new SSLParameters();

			ArrayList<SNIServerName> sniHostNames = new ArrayList<SNIServerName>(1);
			sniHostNames.add(new SNIHostName(url.getHost()));
			sslParameters.setServerNames(sniHostNames);

			SSLSocketFactory wrappedSSLSocketFactory = new SSLSocketFactoryWrapper(
					SSLContext.getDefault().getSocketFactory(), sslParameters);

			// This replaces the default factory for the whole process, so every HttpsURLConnection
			// opened afterwards also sends this host's server name.
			HttpsURLConnection.setDefaultSSLSocketFactory(wrappedSSLSocketFactory);

			HttpsURLConnection httpsCon = (HttpsURLConnection) url.openConnection();
			return httpsCon;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the URL is malformed or opening fails, so callers must check.
		return null;
	}
}
