/*
 * Builds MultiTypeHolder through the constructor for each role and checks what it returns or does
 * to the real object it wraps: a big-endian stream reader, a data-URL decoder, a job-id counter
 * over WorkDatabase, menu and insets forwarding, a Retrofit call adapter, a retry driver, and
 * several small wrappers. Each test makes its own holder, so no holder state carries between
 * tests. Only the application context is shared. The tests that open a database or a mock server
 * close or shut it down themselves.
 */
package app.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.PointerIcon;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.onesignal.OSSharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retry.RetryTask;
import textsupport.TextViewHelper;
import viewsupport.InsetsControllerApi30;

/** Each role of the holder, called the way its library or owner calls it. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    /**
     * The Robolectric application, used wherever a view, dialog or database needs a Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A one-method Retrofit service, so the adapter test gets real Call objects whose responses
     * come from the mock server.
     */
    interface Api {
        @GET("/")
        Call<ResponseBody> get();
    }

    @Test
    public void readsBigEndianShortsSkipsAndStopsAtTheEnd() throws Exception {
        // The bytes 0x12 and 0x34 must read back as 0x1234, which proves big-endian order, and
        // 0xff must read as 255, which proves readByte is unsigned.
        MultiTypeHolder reader = new MultiTypeHolder(new ByteArrayInputStream(new byte[]{0x12, 0x34, (byte) 0xff, 1, 2, 3}), 0);
        assertEquals(0x1234, reader.readUShort());
        assertEquals(255, reader.readByte());
        // A negative count skips nothing and reports 0.
        assertEquals(0, reader.skip(-1));
        assertEquals(1, reader.skip(1));
        byte[] bytes = new byte[4];
        // Only bytes 2 and 3 remain, so readFully returns 2 and leaves the last two slots of the
        // buffer at zero.
        assertEquals(2, reader.readFully(bytes, 4));
        assertArrayEquals(new byte[]{2, 3, 0, 0}, bytes);
        // At the end of the stream, skip quietly reports 0, while both reads below throw
        // EOFException.
        assertEquals(0, reader.skip(10));
        assertThrows(EOFException.class, reader::readByte);
        assertThrows(EOFException.class, () -> reader.readFully(bytes, 4));
    }

    @Test
    public void decodesImageDataUrlsAndWrapsByteArrays() throws Exception {
        MultiTypeHolder holder = new MultiTypeHolder(12);
        // A base64 image payload decodes into a stream holding exactly the three listed bytes.
        assertArrayEquals(new byte[]{0, 1, 2}, ((InputStream) holder.decodeDataUrl("data:image/png;base64,AAEC")).readAllBytes());
        // A non-image media type is rejected, and so is an image URL with no ;base64 marker on the
        // next line.
        assertThrows(IllegalArgumentException.class, () -> holder.decodeDataUrl("data:text/plain,x"));
        assertThrows(IllegalArgumentException.class, () -> holder.decodeDataUrl("data:image/png,AAEC"));
        // The int passed to the constructor picks the data class: 12 gives ByteBuffer and 0 gives
        // InputStream. convert wraps the array, which ByteBuffer.equals compares by content.
        assertEquals(ByteBuffer.class, holder.getDataClass());
        assertEquals(InputStream.class, new MultiTypeHolder(0).getDataClass());
        assertEquals(ByteBuffer.wrap(new byte[]{7}), holder.convert(new byte[]{7}));
    }

    @Test
    public void jobIdsCountUpRestartAboveTheLimitAndWrap() {
        // An in-memory database with a direct executor, so each preference query runs on the test
        // thread.
        WorkDatabase database = WorkDatabase.create(context, Runnable::run, true);
        MultiTypeHolder ids = new MultiTypeHolder(database, 0);
        // With a limit of 1, ids run 0, 1 and then restart at 0 once the next value would pass the
        // limit.
        assertEquals(0, ids.nextJobSchedulerId(1));
        assertEquals(1, ids.nextJobSchedulerId(1));
        assertEquals(0, ids.nextJobSchedulerId(1));
        assertEquals(1, ids.nextJobSchedulerId(1));
        // Seeding key k at Integer.MAX_VALUE returns that value once. The next call wraps to 0
        // instead of overflowing to a negative id.
        database.preferenceDao().insertPreference(new Preference("k", (long) Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, ids.nextId("k"));
        assertEquals(0, ids.nextId("k"));
        assertEquals(1, ids.nextId("k"));
        database.close();
    }

    @Test
    public void menuCallsReachTheActionMenuViewListeners() {
        ActionMenuView view = new ActionMenuView(context);
        MenuBuilder menu = new MenuBuilder(context);
        MenuItem item = menu.add("a");
        List<Object> calls = new ArrayList<>();
        MultiTypeHolder holder = new MultiTypeHolder(view, 0);
        // No listener is set yet, so selection reports false.
        assertFalse(holder.onMenuItemSelected(menu, item));
        view.setOnMenuItemClickListener(calls::add);
        // Only the mode-change callback records anything, so calls ends up as the item followed by
        // the menu.
        view.setMenuCallbacks(null, new MenuBuilder.Callback() {
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem i) {
                return false;
            }

            public void onMenuModeChange(MenuBuilder m) {
                calls.add(m);
            }
        });
        assertTrue(holder.onMenuItemSelected(menu, item));
        holder.onMenuModeChange(menu);
        assertEquals(Arrays.asList(item, menu), calls);
    }

    @Test
    public void insetsReachTheCoordinatorLayout() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        // System window insets with a 24-pixel top edge.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        // The insets come back as the same object. The layout also keeps them as its last insets
        // and stops skipping its own drawing.
        assertSame(insets, new MultiTypeHolder(layout, 0).onApplyWindowInsets(layout, insets));
        assertEquals(insets, layout.getLastWindowInsets());
        assertFalse(layout.willNotDraw());
    }

    @Test
    public void callAdapterCompletesWithTheResponseOrTheFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server answers in queue order: first a body of x, then a 404.
        server.enqueue(new MockResponse().setBody("x"));
        server.enqueue(new MockResponse().setResponseCode(404));
        Api api = new Retrofit.Builder().baseUrl(server.url("/")).build().create(Api.class);
        MultiTypeHolder adapter = new MultiTypeHolder(ResponseBody.class, 0);
        // adapt returns a Future that completes with the Retrofit Response. The 5-second timeout
        // keeps a stuck call from hanging the suite.
        assertEquals("x", ((Response<ResponseBody>) ((Future) adapter.adapt(api.get())).get(5, TimeUnit.SECONDS)).body().string());
        // An HTTP error still completes normally, as a Response with code 404.
        assertEquals(404, ((Response) ((Future) adapter.adapt(api.get())).get(5, TimeUnit.SECONDS)).code());
        // Once the server is shut down the call fails, so the future completes exceptionally and
        // get throws ExecutionException.
        server.shutdown();
        assertThrows(ExecutionException.class, () -> ((Future) adapter.adapt(api.get())).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void retriesTwiceThenReportsTheError() {
        Handler handler = new Handler(Looper.getMainLooper());
        RetryTask task = new RetryTask();
        task.handler = handler;
        MultiTypeHolder retry = new MultiTypeHolder(task, 0);
        // With no session set, the first failure posts message 3.
        retry.retryOrFail("e");
        assertTrue(handler.hasMessages(3));
        // Once a session exists, the retry posts message 4 instead.
        task.session = new Object();
        retry.retryOrFail("e");
        assertTrue(handler.hasMessages(4));
        // The third failure is past the two allowed retries, so it posts message 6 carrying the
        // error object.
        retry.retryOrFail("e");
        assertEquals(2, task.retryCount);
        assertTrue(handler.hasMessages(6, "e"));
        // A finished task skips retrying: the count stays 0 and the error is posted at once.
        task.retryCount = 0;
        task.state.finished = true;
        retry.retryOrFail("f");
        assertEquals(0, task.retryCount);
        assertTrue(handler.hasMessages(6, "f"));
    }

    @Test
    public void smallRolesHoldWhatTheirCallersNeed() {
        // createForContext wraps a PointerIcon.
        assertTrue(MultiTypeHolder.createForContext(context).target instanceof PointerIcon);
        TextView text = new TextView(context);
        assertSame(text, ((TextViewHelper) new MultiTypeHolder(text).target).textView);
        // A null TextView is rejected with this exact message.
        assertEquals("textView cannot be null", assertThrows(NullPointerException.class, () -> new MultiTypeHolder((TextView) null)).getMessage());
        // A window paired with a view yields an InsetsControllerApi30 target.
        assertTrue(new MultiTypeHolder(new Dialog(context).getWindow(), text).target instanceof InsetsControllerApi30);
        FrameLayout group = new FrameLayout(context);
        View view = new View(context);
        // The view starts inside the overlay, and removeOverlayView detaches it completely.
        group.getOverlay().add(view);
        new MultiTypeHolder(group).removeOverlayView(view);
        assertNull(view.getParent());
        // The language comes from the default locale that Robolectric runs with.
        assertEquals("en", new MultiTypeHolder(new OSSharedPreferences(), 1).getOsLanguage());
        Fragment fragment = new Fragment();
        // toString ends with the wrapped fragment, written as fragment=.
        assertTrue(new MultiTypeHolder(fragment, 16).toString().endsWith("{fragment=" + fragment + "}"));
        // getInstance hands back one shared instance.
        assertSame(MultiTypeHolder.getInstance(), MultiTypeHolder.getInstance());
    }
}
