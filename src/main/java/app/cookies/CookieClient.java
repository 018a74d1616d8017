/*
 * Sends one GET through the shared okhttp client, with the given headers and a Cookie header built
 * from the cookie list. The answer is neither read nor reported.
 */
package app.cookies;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.http.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads a page with the cookies it holds.
 */
public final class CookieClient {
    public List cookies = new ArrayList();
    public CookieManager cookieManager;

    public void load(String url, Map<String, String> headers) {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        StringBuilder cookie = new StringBuilder();
        for (Object item : cookies) {
            HttpCookie c = (HttpCookie) item;
            // Pairs are joined as "name=value" with "; " between them, so the two cookies a=1 and
            // b=2 give "a=1; b=2".
            cookie.append(cookie.length() == 0 ? "" : "; ").append(c.getName()).append('=').append(c.getValue());
        }
        // With no cookies, no Cookie header is added and any Cookie entry in headers stays.
        // Otherwise this one replaces it, because header() overwrites a header of the same name.
        if (cookie.length() > 0) {
            request.header("Cookie", cookie.toString());
        }
        Request.CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection back to okhttp's pool.
                response.close();
            }
        });
    }
}
