package app.ui2;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the tests whose screens send requests to Instagram by themselves: those go to a closed
 * local port.
 */
public abstract class InstagramOffline {

    @BeforeClass
    public static void offline() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
    }

    @AfterClass
    public static void online() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
