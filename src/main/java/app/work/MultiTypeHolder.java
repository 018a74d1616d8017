/*
 * Gathers many unrelated callback and helper roles into one final class, where the int kind chosen
 * at construction picks the role and target holds the object that role works on. Each method casts
 * target to the type it needs, so a caller must pair a method with the matching constructor and
 * target: the stream readers need an InputStream, the menu callbacks an ActionMenuView, the insets
 * listener a CoordinatorLayout and the id helpers a WorkDatabase. A shared instance with kind 23
 * and no target is built lazily by getInstance. A wrong pairing fails with ClassCastException when
 * the cast runs.
 */
package app.work;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.ActionMenuViewAccess;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;

import androidx.core.view.OnApplyWindowInsetsListener;

import bytes.ByteReader;

import app.webview.PageCallback;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.model.ByteArrayLoader;
import com.onesignal.OSSharedPreferences;
import com.onesignal.OneSignalPrefs;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import androidx.core.view.WindowInsetsCompat;

import app.telmevia.SourceParser;

import app.callbacks.SourcesCallback;

import androidx.fragment.app.Fragment;
import fragments.Resettable;

import app.media.VideoSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.WeakHashMap;

import language.LanguageProvider;

import androidx.work.impl.model.Preference;

import app.download.DownloadCallback;

import app.helpers.DownloadHelper;

import android.view.PointerIcon;
import android.widget.Toast;

import java.io.EOFException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import java.util.concurrent.CompletableFuture;
import app.tasks.SubscribeTask;

import records.StateRecord;
import records.StateRecordBuilder;

import retry.RetryTask;

import snapshots.SnapshotFactory;


import text.MessageBuilder;

import textsupport.TextViewHelper;



import android.util.Log;


import viewsupport.InsetsControllerApi26;
import viewsupport.InsetsControllerApi30;
import viewsupport.InsetsControllerLegacy;

public final class MultiTypeHolder implements MenuBuilder.Callback, OnApplyWindowInsetsListener, ByteReader, PageCallback, SourcesCallback, Resettable, ByteArrayLoader.Converter, SnapshotFactory, LanguageProvider, CallAdapter {

    // Selects which role this instance plays.
    public final int kind;
    /**
     * Assigned by the constructors and cast by each method to its own expected type; getInstance's
     * instance leaves it null, so any method that uses it fails with NullPointerException.
     */
    public Object target;

    /**
     * Set only by getInstance, on its first call.
     */
    public static MultiTypeHolder instance = null;

    public MultiTypeHolder(Object value, int kind)
    {
        this.kind = kind;
        target = value;
    }

    /**
     * PointerIcon.getSystemIcon exists only from API 24 (N), so older devices get kind 4 with a
     * null target.
     */
    public static MultiTypeHolder createForContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new MultiTypeHolder(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND), 4);
        } else {
            return new MultiTypeHolder(null, 4);
        }
    }

    public MultiTypeHolder(TextView textView) {
        this.kind = 6;
        // Fails before the helper is built, so a null view never reaches TextViewHelper.
        Objects.requireNonNull(textView, "textView cannot be null");
        target = new TextViewHelper(textView);
    }

    public MultiTypeHolder(final Window window, final View view) {
        this.kind = 5;
        // API 30 and up needs only the window; API 26 to 29 and older devices also take the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            target = new InsetsControllerApi30(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            target = new InsetsControllerApi26(window, view);
        } else {
            target = new InsetsControllerLegacy(window, view);
        }
    }

    /**
     * Kind 23 leaves target null and kind 28 gets an empty LinkedHashSet; any other kind, for
     * example 12, gets an empty ArrayDeque.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {

            case 23:
                break;

            case 28:
                target = new LinkedHashSet<>();
                break;

            default:

                target = new ArrayDeque<>(0);
        }
    }

    /**
     * Keeps the group's overlay, which removeOverlayView later casts back to ViewGroupOverlay.
     */
    public MultiTypeHolder(ViewGroup viewGroup) {
        this.kind = 8;
        target = viewGroup.getOverlay();
    }

    public static MultiTypeHolder getInstance() {
        if (instance == null) {
            instance = new MultiTypeHolder(23);
        }
        return instance;
    }

    @Override
    public final void deliverSources(ArrayList arrayList, boolean multiple) {
        System.out.println(MessageBuilder.start("myresponseis111 exp133 ").append(arrayList.get(0)).toString());
        if (multiple == false) {
            System.out.println(MessageBuilder.start("myresponseis111 exp122 ").append(arrayList.get(0)).toString());
            ((DownloadCallback) this.target).onSource((VideoSource) arrayList.get(0));
        } else {
            System.out.println(MessageBuilder.start("myresponseis111 exp133 ").append(arrayList.get(0)).toString());
            ((DownloadCallback) this.target).onSources(arrayList);
        }
    }

    @Override
    public final void showError() {
        // initialize runs first so appContext is set before the toast needs it; a duration of 0 is
        // Toast.LENGTH_SHORT.
        DownloadVideosMain.initialize();
        Context context = DownloadVideosMain.appContext;
        Toast.makeText(context, R.string.somthing, 0).show();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Reports true only when the ActionMenuView has a click listener and that listener
        // consumed the item; a missing listener gives false.
        ActionMenuView.OnMenuItemClickListener onMenuItemSelected = ActionMenuViewAccess.itemClickListener((ActionMenuView) this.target);
        if (onMenuItemSelected != null) {
            boolean handled;
            if (onMenuItemSelected.onMenuItemClick(menuItem)) {
                handled = true;
            } else {
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object adapt(Call reactiveStreams) {
        // The future is returned at once, before the call finishes; the SubscribeTask receives
        // this adapter and the future, so finishing the future is up to that task.
        CompletableFuture handle = new CompletableFuture();
        reactiveStreams.enqueue(new SubscribeTask(this, handle, 1));
        return handle;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 12:
                return ByteBuffer.class;

            default:
                return InputStream.class;
        }
    }

    @Override
    public final Object toSnapshot() {
        // Target must be a StateRecordBuilder; its seven fields are read at this moment to build a
        // new StateRecord.
        StateRecordBuilder builder = (StateRecordBuilder) this.target;
        return new StateRecord(builder.first, builder.second, builder.third, builder.fourth, builder.mode, builder.shape, builder.holder);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Forwards the mode change only when the ActionMenuView has a menu callback set.
        MenuBuilder.Callback onMenuClickListener = ActionMenuViewAccess.menuCallback((ActionMenuView) this.target);
        if (onMenuClickListener != null) {
            onMenuClickListener.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public final Object convert(byte[] bytes) {
        // ByteBuffer.wrap is backed by the given array, so later writes to bytes show through the
        // buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final short readByte() throws IOException {
        // InputStream.read gives 0 to 255 or -1, so the result is always a non-negative byte value
        // and end of stream becomes EOFException instead of -1.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EOFException();
    }

    @Override
    public final String getOsLanguage() {
        // The target is only null-checked; the value comes from the static OneSignalPrefs store,
        // defaulting to "en" when nothing is saved.
        OSSharedPreferences owner = (OSSharedPreferences) this.target;
        Objects.requireNonNull(owner);
        String prefsName = OneSignalPrefs.PREFS_ONESIGNAL;
        Objects.requireNonNull(owner);
        return OneSignalPrefs.getString(prefsName, "PREFS_OS_LANGUAGE", "en");
    }

    /**
     * Uses neither kind nor target. The URL must start with "data:image", contain a comma, and
     * have metadata before that comma ending in ";base64"; everything after the first comma is
     * decoded, and Android's Base64.decode throws IllegalArgumentException on malformed input.
     */
    public final Object decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException(
                    "Not a valid image data URL.");
        }

        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String metadata = dataUrl.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        byte[] imageBytes =
                Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(imageBytes);
    }

    @Override
    public final String toString() {
        switch (this.kind) {

            case 16:
                // Only kind 16 treats target as a Fragment.
                return super.toString() + "{fragment=" + ((Fragment) this.target) + "}";

            default:
                return super.toString();
        }
    }

    public final void removeOverlayView(View view) {
        ((ViewGroupOverlay) this.target).remove(view);
    }

    /**
     * Kind 20 and kind 21 select their own webview-hosting class; every other kind falls to the
     * third, so the target must match the kind or the cast fails.
     */
    @Override public final void onSuccess(String url) {
        switch (this.kind) {
            case 20:
                ((TikTokDownloadCloudBypassWebview_method_2)target).binding.webView.loadUrl(url);
                break;

            case 21:
                ((TikTokDownloadCloudBypassWebview_method_5)target).binding.webView.loadUrl(url);
                break;
            default:
                ((TikTokDownloadCloudBypassWebview_method_6)target).binding.webView.loadUrl(url);
                break;
        }

    }

    @Override
    public final int readUShort() throws IOException {
        // Java evaluates the left read first, so the first byte is the high one: bytes 0x12 then
        // 0x34 give 0x1234, 4660. EOF on either read throws.
        return readByte() << 8 | readByte();
    }

    public final void retryOrFail(String error) {
        // Allows two retries: counts 0 and 1 each retry and raise the count, while count 2 or a
        // finished state sends message 6 with the error.
        if (((RetryTask) target).retryCount < 2) {
            if (!((RetryTask) target).state.finished) {
                ++((RetryTask) target).retryCount;
                Log.d("RetryTask", MessageBuilder.start("Retry count : ").append(((RetryTask) target).retryCount).toString());

                Handler handler = ((RetryTask) target).handler;
                // Message 3 is sent when no session exists yet, otherwise 4.
                handler.sendEmptyMessage(((RetryTask) target).session == null ? 3 : 4);
            } else {
                Message obtain = Message.obtain(((RetryTask) target).handler);
                obtain.what = 6;
                obtain.obj = error;
                obtain.sendToTarget();
            }
        } else {
            Handler handler = ((RetryTask) target).handler;
            Message obtain = Message.obtain(handler);
            obtain.what = 6;
            obtain.obj = error;
            obtain.sendToTarget();
        }
    }

    @Override
    public final long skip(long count) throws IOException {
        // A negative count skips nothing and returns 0; the return value is always the number of
        // bytes actually passed over.
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = ((InputStream) this.target).skip(remaining);
            // InputStream.skip may return 0 without being at the end, so a one-byte read tells a
            // stalled skip from true end of stream. For example, asking 10 of a 4-byte remainder
            // skips 4, then reads -1 and returns 4.
            if (skip <= 0) {
                if (((InputStream) this.target).read() != -1) {
                    skip = 1;
                } else {
                    break;
                }
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    /**
     * Target must be a SourceParser. A null list reports an error through its callback; otherwise
     * the list is normalized and always delivered as multiple sources.
     */
    public final void dispatchResults(ArrayList arrayList) {
        if (arrayList == null) {
            ((SourceParser) this.target).callback.showError();
        } else {
            ((SourceParser) this.target).callback.deliverSources(DownloadHelper.normalize(arrayList), true);
        }
    }

    public final int nextJobSchedulerId(int current) {

        // The lock is on the class object, so calls from every instance in the process run one at
        // a time.
        synchronized (MultiTypeHolder.class) {
            int nextId = nextId("next_job_scheduler_id");
            // Wraps once the stored counter passes current: with current 5 and stored 6, nextId
            // returns 6, so the counter is reset to 1 and this call returns 0, making the next
            // call return 1.
            if (nextId < 0 || nextId > current) {
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
                nextId = 0;
            }
            return nextId;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;

        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            CoordinatorLayoutAccess.setWindowInsets(coordinatorLayout, insets);
            // Drawing stays enabled while there is a top system-window inset or a background, so
            // onDraw is not skipped.
            boolean willNotDraw = true;
            boolean drawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
            if (drawStatusBarBackground || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!insets.isConsumed()) {
                // The scan only decides when the loop ends and changes no state.
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i < childCount) {
                        View childAt = coordinatorLayout.getChildAt(i);
                        if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && insets.isConsumed()) {
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Returns the stored value and saves the next one in a single transaction, so a reader cannot
     * see the old value after it has been handed out. A missing key counts as 0: stored 41 writes
     * 42 and returns 41.
     */
    public final int nextId(String str) {

        WorkDatabase workDatabase = (WorkDatabase) this.target;
        workDatabase.beginTransaction();
        try {
            Long stored = ((WorkDatabase) target).preferenceDao().getLongValue(str);
            int intValue = stored != null ? stored.intValue() : 0;
            int i = 0;
            // At Integer.MAX_VALUE the saved value wraps to 0 instead of overflowing to a negative
            // number.
            if (intValue != Integer.MAX_VALUE) {
                i = intValue + 1;
            }
            ((WorkDatabase) target).preferenceDao().insertPreference(new Preference(str, (long) i));
            ((WorkDatabase) target).setTransactionSuccessful();
            return intValue;
        } finally {
            ((WorkDatabase) this.target).endTransaction();
        }
    }

    @Override
    public final void loadHomePage() {
        // Same kind-to-class mapping as onSuccess; each class loads its own fixed start page.
        switch (this.kind) {

            case 20:
                ((TikTokDownloadCloudBypassWebview_method_2)this.target).binding.webView.loadUrl("http://downloads.example/");
                break;

            case 21:
                ((TikTokDownloadCloudBypassWebview_method_5)this.target).binding.webView.loadUrl("https://tiktokdownload.online/");
                break;

            default:
                ((TikTokDownloadCloudBypassWebview_method_6)this.target).binding.webView.loadUrl("https://getvidtik.com/");
        }

    }

    @Override
    public final Type responseType() {
        // Target must be a java.lang.reflect.Type, such as a Class.
        return (Type) this.target;
    }

    /**
     * off serves as the byte count, and bytes are written from index 0. The method keeps reading
     * until off bytes arrive or the stream ends, returning a short count at end: off 8 with 5
     * bytes left returns 5. EOFException comes only when nothing was read, and off 0 returns 0
     * without reading.
     */
    public final int readFully(byte[] b, int off) throws IOException {
        int total = 0;
        int read = 0;
        while (total < off) {
            read = ((InputStream) target).read(b, total, off - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        if (total == 0 && read == -1) {
            throw new EOFException();
        }
        return total;
    }
}
