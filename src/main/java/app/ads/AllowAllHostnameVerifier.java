/*
 * Supplies one shared HostnameVerifier whose every answer comes from the default verifier
 * HttpsURLConnection holds at call time, so later changes to that default apply here too.
 */
package app.ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    // Hostname checks are left to the platform's default verifier
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
