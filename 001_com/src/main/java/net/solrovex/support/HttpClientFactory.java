/*
 * Builds Apache HttpClient instances that use a thread-safe pooled connection manager for http on
 * port 80 and https on port 443, optionally through a proxy set by the public static fields. Each
 * getClient call builds a new client from fresh parameters, stores it in the shared static field
 * and returns it. The proxy fields must therefore be set before the call they should affect.
 * Failures surface as an unchecked new Exception that carries only the original message.
 */
package net.solrovex.support;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/*
 * This class allows the creation of an instance of HttpClient which will be used to access multiple http URLs. 
 * 
 * 
 */
public final class HttpClientFactory {

	private static DefaultHttpClient client = null;

	/**
	 * These are read without locking at the start of each getClient call, so later changes affect
	 * only the next client built.
	 */
	public static String useProxy = "";
	public static String proxyHost = "";
	public static int proxyPort = -1;
	public static String userName = "";
	public static String password = "";
	public static String domain = "";

	// This method is responsible for building a new HttpClient instance,
	// configured with the proxy settings.
	public static synchronized DefaultHttpClient getClient() {
		return getClient(null);
	}

	/**
	 * The params argument is overwritten before use, so callers cannot supply their own
	 * parameters.
	 */
	private static synchronized DefaultHttpClient getClient(HttpParams params) {
		try {
			// the parameters are always built anew
			params = createHttpParams();

			SchemeRegistry supportedSchemes = new SchemeRegistry();
			supportedSchemes.register(new Scheme("http",
					PlainSocketFactory.getSocketFactory(), 80));
			supportedSchemes.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));

			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
					params, supportedSchemes);
			client = new DefaultHttpClient(ccm, params);

			String useProxyServer = useProxy;
			String sProxyURL = proxyHost;
			int iProxyPort = proxyPort;
			String sProxyUserId = userName;
			String sProxyPswd = password;
			String sProxyDomain = domain;
			// This local shadows the static useProxy field, whose value was already copied into
			// useProxyServer.
			boolean useProxy = false;

			// useProxy holds the AutoDetect setting: the proxy is used only when it is "false"
			// in any letter case (a manual proxy) and a proxy host is set.
			if (useProxyServer != null
					&& useProxyServer.equalsIgnoreCase("false") && sProxyURL != null && sProxyURL.trim().length() > 0) {
				useProxy = true;
			}

			if (useProxy) {

				HttpHost proxy = new HttpHost(sProxyURL, iProxyPort);

				client.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);

				client.getAuthSchemes().register("ntlm",
						new NtlmSchemeFactory());

				Credentials creds = null;

				// Any non-null domain, including the default empty one, selects NTCredentials,
				// with the proxy host also passed as the workstation name.
				if (sProxyDomain != null) {
					creds = new NTCredentials(sProxyUserId, sProxyPswd,
							sProxyURL, sProxyDomain);
				} else {
					creds = new UsernamePasswordCredentials(sProxyUserId,
							sProxyPswd);
				}

				// With the default port -1, the AuthScope matches any port on the proxy host.
				client.getCredentialsProvider().setCredentials(
						new AuthScope(sProxyURL, iProxyPort), creds);
			}

		} catch (Exception e) {
			// sneakyThrow throws the exception itself; the throw keyword only satisfies the
			// compiler's return check.
			throw sneakyThrow(new Exception("Exception whilegetting instance of HttpClient - "
					+ e.getMessage()));
		}

		return client;
	}

	private static HttpParams createHttpParams() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setUserAgent(params,
				ProductInfo.getUserAgent());
		// For example, the pool allows 10 connections in total, 1 per route by default, and 2 to
		// localhost on port 80.
		ConnManagerParams.setMaxTotalConnections(params, 10);
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(1);

		HttpRoute httpRoute = new HttpRoute(new HttpHost("localhost", 80));
		connPerRoute.setMaxForRoute(httpRoute, 2);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

		return params;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so a checked
		// exception passes up undeclared.
		throw (T) thrown;
	}

}
