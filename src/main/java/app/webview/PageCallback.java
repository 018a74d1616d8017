package app.webview;

/**
 * Drives the web view of a download screen: opens a link in it, or the site's home page.
 */
public interface PageCallback {

    void onSuccess(String url);

    void loadHomePage();
}
