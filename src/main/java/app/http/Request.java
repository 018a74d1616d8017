/*
 * Builds an okhttp GET from a RequestBuilder's url and headers and enqueues it on one shared
 * client. Both public getters wrap their listener in the private Answer, so send handles threading
 * and status checks in one place. The body is read and the response closed on okhttp's thread, and
 * the result is then posted to the main looper. A url that cannot be built is also reported
 * through the main looper rather than thrown to the caller.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.util.Map;

import app.network.ResponseListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * A GET request sent on okhttp. The answer reaches the listener on the main looper: the body of a
 * 2xx answer, otherwise an ANError. An exception thrown by the listener becomes its onError.
 */
public final class Request {
    /**
     * One client serves all requests so okhttp can share its connection pool and threads;
     * CookieClient sends through it too.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public final RequestBuilder builder;

    public Request(RequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsString(final ResponseListener listener) {
        send(new Answer() {
            @Override
            public void body(String body) {
                listener.parseResponse(body);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Answer() {
            @Override
            public void body(String body) throws Exception {
                // Body text that is not a JSON object makes the constructor throw, and send turns
                // that into onError.
                listener.onResponse(new JSONObject(body));
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Answer {
        void body(String body) throws Exception;

        void error(ANError error);
    }

    private void send(final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(builder.url);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                rb.header(header.getKey(), header.getValue());
            }
            request = rb.build();
        } catch (RuntimeException e) {
            main.post(() -> answer.error(new ANError(e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.error(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // The code is read before the body so that it is still at hand after the response
                // is closed.
                int code = response.code();
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A read failure is handled like a network failure, which posts its own error;
                    // the finally block closes the response either way.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(() -> {
                    // Any code outside 200 to 299, for example 404 or 500, reaches the listener as
                    // an error, and the body is dropped.
                    if (code < 200 || code > 299) {
                        answer.error(new ANError("HTTP " + code));
                        return;
                    }
                    try {
                        answer.body(body);
                    } catch (Exception e) {
                        answer.error(new ANError(e));
                    }
                });
            }
        });
    }
}
