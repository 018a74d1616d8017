package app.web;

import android.os.Handler;

import java.util.Map;

import app.cookies.CookieClient;

/**
 * A page request that is sent again with new cookies: its address, headers, cookie client and the
 * handler told about each reload.
 */
public final class WebSession {
    public Handler handler;
    public CookieClient cookieClient;
    public String requestUrl;
    public Map<String, String> requestHeaders;
}
