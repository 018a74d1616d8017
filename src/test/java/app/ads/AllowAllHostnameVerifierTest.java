/*
 * Checks that AllowAllHostnameVerifier answers with whatever HttpsURLConnection currently holds as
 * its default verifier: a stub that accepts only one host is installed, both hosts are asked, and
 * the previous default is put back.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

/** Host names are checked by whatever verifier the platform has as its default. */
public class AllowAllHostnameVerifierTest {

    @Test
    public void asksThePlatformDefaultVerifier() {
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.equals("a.test"));
        try {
            assertTrue(AllowAllHostnameVerifier.INSTANCE.verify("a.test", null));
            assertFalse(AllowAllHostnameVerifier.INSTANCE.verify("b.test", null));
        } finally {
            // This runs in finally, so even a failed assertion cannot leave the stub installed for
            // later tests in the same JVM.
            HttpsURLConnection.setDefaultHostnameVerifier(platform);
        }
    }
}
