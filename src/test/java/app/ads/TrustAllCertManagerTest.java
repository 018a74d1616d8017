/*
 * Checks TrustAllCertManager against the platform's own trust store: its accepted issuers are the
 * platform roots, a chain made of one RSA root passes the server check, and a self-signed
 * certificate absent from those roots makes both the server and the client checks throw
 * CertificateException.
 */
package app.ads;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;

/** Certificate checks are the platform's: its roots pass, a self-signed stranger does not. */
public class TrustAllCertManagerTest {
    /**
     * The test relies only on this certificate being self-signed and not among the platform's
     * roots.
     */
    private static final String SELF_SIGNED = "MIIBozCCAUqgAwIBAgIUIdKLle/5Tj1sArk/mCoITFjz23EwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAwwOdW50cnVzdGVkLnRlc3QwIBcNMjYxMjE2MTUxMjE3WhgPMjEyNjExMjIxNTEyMTdaMBkxFzAVBgNVBAMMDnVudHJ1c3RlZC50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEzlYz7mnbn/+2Q4J1CeXb0K8mC2TGjoJyLzyOsVQFhSAcgvsS83KGjUbbq64OLXrQqu1k9dxyF1Y6H3jg9y3ZsqNuMGwwHQYDVR0OBBYEFN2Qo22NRzCOfbTA+fCYsVND74coMB8GA1UdIwQYMBaAFN2Qo22NRzCOfbTA+fCYsVND74coMA8GA1UdEwEB/wQFMAMBAf8wGQYDVR0RBBIwEIIOdW50cnVzdGVkLnRlc3QwCgYIKoZIzj0EAwIDRwAwRAIgK3yXO/pwPy86i8PJ6LKITzwjF/TIHijg/+E5AQsVB74CIGYA+CTzrXr2qaiGclnYHts254fUpe3YZlwPabzoOKMO";

    @Test
    public void onlyChainsThePlatformTrustsPass() throws Exception {
        TrustAllCertManager manager = new TrustAllCertManager();
        X509Certificate[] roots = manager.getAcceptedIssuers();
        X509Certificate root = null;
        // Keeps the first root whose public key is RSA, so the server check below runs with a
        // matching RSA auth type; later RSA roots are ignored because root is already set.
        for (X509Certificate r : roots) {
            root = root == null && "RSA".equals(r.getPublicKey().getAlgorithm()) ? r : root;
        }
        assertTrue(root != null);
        // Passing here means returning without an exception; a root by itself forms a complete
        // chain because it is its own issuer.
        manager.checkServerTrusted(new X509Certificate[]{root}, "RSA");
        X509Certificate[] stranger = {(X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(SELF_SIGNED)))};
        // The same stranger is rejected whatever auth type is named, both for a server chain and
        // for a client chain.
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(stranger, "ECDHE_ECDSA"));
        assertThrows(CertificateException.class, () -> manager.checkClientTrusted(stranger, "EC"));
    }
}
