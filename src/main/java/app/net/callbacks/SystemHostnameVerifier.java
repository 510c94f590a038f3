/*
 * Hostname verifier that hands each check to whatever default HttpsURLConnection verifier is
 * current at call time, through one shared instance.
 */
package app.net.callbacks;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {
    public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default is looked up on every call, not cached, so a later change of the default
        // takes effect here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
