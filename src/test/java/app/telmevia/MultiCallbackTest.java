/*
 * Covers two uses of MultiCallback. Built with a response type it acts as a Retrofit call adapter
 * that turns a Call into a Future that completes with the body or fails with an HttpException.
 * Built with no arguments or with three, its target field holds an OkHttp ConnectionPool. A local
 * MockWebServer answers each request with the responses in the order they were queued.
 */
package app.telmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/** The connection-pool role and the call adapter that answers with the body. */
@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    /**
     * A minimal service whose one call fetches the root path as a raw body, so Retrofit needs no
     * converter.
     */
    interface Api {
        @GET("/")
        Call<ResponseBody> get();
    }

    @Test
    public void callAdapterCompletesWithTheBodyOrTheHttpError() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("x"));
        server.enqueue(new MockResponse().setResponseCode(404));
        Api api = new Retrofit.Builder().baseUrl(server.url("/")).build().create(Api.class);
        MultiCallback adapter = new MultiCallback(ResponseBody.class, 0);
        // The first queued response, body x, completes the future; the five-second limit keeps a
        // hung call from stalling the test.
        assertEquals("x", ((ResponseBody) ((Future) adapter.adapt(api.get())).get(5, TimeUnit.SECONDS)).string());
        // The second queued response is a 404, so the future fails and the HttpException is the
        // cause of the ExecutionException, carrying that code.
        ExecutionException e = assertThrows(ExecutionException.class, () -> ((Future) adapter.adapt(api.get())).get(5, TimeUnit.SECONDS));
        assertEquals(404, ((HttpException) e.getCause()).code());
        server.shutdown();
    }

    @Test
    public void poolsKeepAsManyIdleConnectionsAsTheyWereGiven() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("a"));
        server.enqueue(new MockResponse().setBody("b"));
        // The no-argument pool keeps the released connection idle, while the pool built with 0 and
        // five minutes allows no idle connections and closes it as soon as it is released.
        ConnectionPool kept = (ConnectionPool) new MultiCallback().target;
        ConnectionPool none = (ConnectionPool) new MultiCallback(0, 5, TimeUnit.MINUTES).target;
        for (ConnectionPool pool : new ConnectionPool[]{kept, none}) {
            // Closing the response hands its connection back to the pool, which is the point where
            // the idle count is settled.
            new OkHttpClient.Builder().connectionPool(pool).build().newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        }
        assertEquals(1, kept.idleConnectionCount());
        assertEquals(0, none.idleConnectionCount());
        server.shutdown();
    }
}
