/*
 * Runs an Instagram media download on its own thread, in one of two modes set by the constructor.
 * Mode 0 posts the link as a multipart form to a web downloader endpoint, pulls URLs out of the
 * returned html field and saves each .mp4 or .jpg link through FileSaver. Mode 1 sends a GET to
 * the url and, if it answers 200, parses the Response given to the constructor as
 * ModelInstaWithLogin, then saves the first item's video or image, or each carousel entry. Each
 * path ends by dismissing the fragment's dialog or reporting the failure, and in mode 1 the
 * fragment's username and media URL setters carry each link from one step to the next.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.models.instawithlogin.CarouselMedia;
import com.qvsoft.videodownloader.models.instawithlogin.Item;
import com.qvsoft.videodownloader.models.instawithlogin.ModelInstaWithLogin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import downloads.FileSaver;
import kotlin.text.StringsKt;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import utils.AppUtils;

/**
 * Extends Thread, so callers start it with start(); run() makes blocking OkHttp calls, which
 * Android rejects on the main thread.
 */
public final class InstagramDownloadTask2 extends Thread {

    // 0: fetch the media links through the web downloader, 1: read the media from the given response
    public final int mode;

    /**
     * Sent as the form field link in mode 0, and fetched with GET in mode 1.
     */
    public final String url;
    /**
     * Holds a Context in mode 0 and the okhttp Response in mode 1. Each branch casts it to its
     * own type, so the object stored here must match the mode.
     */
    public final Object context;
    /**
     * Supplies the activity used for saving files and UI calls, and in mode 1 holds the current
     * username and media URL between steps.
     */
    public final DownloadMainFragment fragment;

    /**
     * Mode 0 constructor; the context is used only for the toasts shown when the request fails.
     */
    public InstagramDownloadTask2(String url, DownloadMainFragment fragment, Context context) {
        this.mode = 0;
        this.url = url;
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Mode 1 constructor; the media JSON is read from this Response's body, not from the GET made
     * in run().
     */
    public InstagramDownloadTask2(String url, Response response, DownloadMainFragment fragment) {
        this.mode = 1;
        this.url = url;
        this.context = response;
        this.fragment = fragment;
    }

    /**
     * Equals the mode value set by the first constructor.
     */
    public static final int MODE_DEFAULT = 0;

    @Override
    public final void run() {
        // Only 0 has its own case; every other value, including 1, takes the default branch.
        switch (mode) {
            case 0:
                try {
                    // Gives this worker thread a Looper, which Toast.makeText needs off the main
                    // thread in the failure paths; prepare throws if the thread already has one.
                    Looper.prepare();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connecting and writing may take up to 10 seconds each, reading the reply up
                    // to 30.
                    clientBuilder.connectTimeout(10L, unit);
                    clientBuilder.writeTimeout(10L, unit);
                    clientBuilder.readTimeout(30L, unit);
                    OkHttpClient client = clientBuilder.build();
                    // The form carries two fields: the link and downloader=video.
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    formBuilder.addFormDataPart("link", String.valueOf(url));
                    formBuilder.addFormDataPart("downloader", "video");
                    MultipartBody formBody = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://igdownloader.com/ajax");
                    requestBuilder.method("POST", formBody);
                    requestBuilder.addHeader("User-Agent",
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36");
                    requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest");
                    Request request = requestBuilder.build();
                    // Blocks until the whole reply arrives or a timeout fires; a timeout throws
                    // into the outer catch.
                    Response response = client.newCall(request).execute();
                    System.err.println("workkkkkkkkk 4 " + response.code());
                    // Only a 200 reply is parsed. Any other status dismisses the dialog and shows a
                    // toast.
                    if (response.code() == 200) {
                        try {
                            ResponseBody body = response.body();
                            String json = body.string();
                            JSONObject object = new JSONObject(json);
                            System.err.println("workkkkkkkkk 4 " + object.getString("html"));
                            // Each extracted link is tested by substring, and the .mp4 test runs
                            // first, so a link containing both .mp4 and .jpg is saved once, as
                            // .mp4.
                            ArrayList list = AppUtils.extractUrls(object.getString("html"));
                            // An empty list skips the loop but still reaches the dismiss below, so
                            // the dialog closes with no file saved and no message shown.
                            if (list.size() > 0) {
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    Object link = list.get(i);
                                    if (StringsKt.contains((CharSequence) link, ".mp4", false)) {
                                        // The saved name is Instagram_ plus what
                                        // AppUtils.nameFromUrl derives from the link; the
                                        // extension is passed to FileSaver on its own.
                                        FileSaver.downloadFile(fragment.myselectedActivity, (String) list.get(i),
                                                "Instagram_" + AppUtils.nameFromUrl((String) list.get(i)), ".mp4");
                                    } else {
                                        Object imageLink = list.get(i);
                                        // Links matching neither extension are skipped without
                                        // notice.
                                        if (StringsKt.contains((CharSequence) imageLink, ".jpg", false)) {
                                            FileSaver.downloadFile(fragment.myselectedActivity, (String) list.get(i),
                                                    "Instagram_" + AppUtils.nameFromUrl((String) list.get(i)), ".jpg");
                                        }
                                    }
                                }
                            }
                            fragment.dismissMyDialogFrag();
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("myresponseis111 try exp " + e.getMessage());
                            fragment.dismissMyDialogFrag();
                            AppUtils.showMessage(fragment.myselectedActivity,
                                    fragment.getResources().getString(R.string.somthing));
                        }
                    } else {
                        // Closes the unread reply to free its connection; on the 200 path,
                        // body.string() reads and closes it instead.
                        response.close();
                        fragment.dismissMyDialogFrag();
                        // The cast to Context holds only because this branch runs in mode 0.
                        Toast.makeText((Context) context, "Failed try again ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.dismissMyDialogFrag();
                    Toast.makeText((Context) context, "Failed , Login and try again " + e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            default: {
                // Built without explicit timeouts, so OkHttp's defaults apply.
                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.method("GET", null);
                requestBuilder.addHeader("Cookie", "");
                requestBuilder.addHeader("User-Agent",
                        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36");
                Request request = requestBuilder.build();
                // Carries a parsing or download failure out of the labelled block to the shared
                // reporting code after it.
                Exception error;
                // Every successful path returns inside this block; breaking out of it, or
                // finishing it after a caught exception, runs the reporting code below.
                parsing:
                {
                    ModelInstaWithLogin login;
                    int mediaType;
                    try {
                        // The GET serves only as a status check: the reply is closed at once and
                        // only its code is read.
                        Response status = client.newCall(request).execute();
                        status.close();
                        // A non-200 status posts DownloadActionRunnable with code 12 to the UI
                        // thread and ends the task.
                        if (status.code() != 200) {
                            System.err.println("workkkkkkkkk 6bbb errrr ");
                            Activity activity = fragment.myselectedActivity;
                            activity.runOnUiThread(new DownloadActionRunnable(fragment, 12));
                            return;
                        }
                        // An unreadable body, bad JSON or an empty items list (get(0) throws) sets
                        // error and jumps past the download code.
                        try {
                            Type type = new TypeToken<ModelInstaWithLogin>() {}.getType();
                            Gson gson = new Gson();
                            // the media is read from the response handed to the constructor
                            ResponseBody body = ((Response) context).body();
                            // An OkHttp body can be read only once, so the parsed model is the
                            // only copy of this content.
                            login = gson.fromJson(body.string(), type);
                            mediaType = login.getItems().get(0).getMediaType();
                        } catch (Exception e) {
                            error = e;
                            break parsing;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment.myselectedActivity.runOnUiThread(fragment::dismissMyDialogErrorToastFrag);
                        return;
                    }
                    try {
                        // Items of type 8 are walked entry by entry: an entry of type 2 is saved
                        // as .mp4 from its first video version, and any other entry is saved as
                        // .png from its first image candidate.
                        if (mediaType == 8) {
                            // The trailing underscore separates owner and file name, so a username
                            // abc gives file names starting abc_.
                            fragment.setMyInstaUsername(login.getItems().get(0).getUser().getUsername() + "_");
                            List carouselMedia = login.getItems().get(0).getCarouselMedia();
                            int size = carouselMedia.size();
                            for (int i = 0; i < size; i++) {
                                if (((CarouselMedia) carouselMedia.get(i)).getMediaType() == 2) {
                                    fragment.setMyVideoUrlIs(((CarouselMedia) carouselMedia.get(i))
                                            .getVideoVersions().get(0).getUrl());
                                    FileSaver.downloadFile(fragment.myselectedActivity, fragment.getMyVideoUrlIs(),
                                            fragment.getMyInstaUsername() + AppUtils.nameFromUrl(fragment.getMyVideoUrlIs()),
                                            ".mp4");
                                    // The dialog is dismissed once per entry, and its exceptions
                                    // are caught so that a failing dismiss does not stop the loop.
                                    try {
                                        fragment.dismissMyDialogFrag();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The stored URL is cleared after each save, so the next entry
                                    // sets its own.
                                    fragment.setMyVideoUrlIs("");
                                } else {
                                    fragment.setMyPhotoUrlIs(((CarouselMedia) carouselMedia.get(i))
                                            .getImageVersions2().getCandidates().get(0).getUrl());
                                    FileSaver.downloadFile(fragment.myselectedActivity, fragment.getMyPhotoUrlIs(),
                                            fragment.getMyInstaUsername() + AppUtils.nameFromUrl(fragment.getMyPhotoUrlIs()),
                                            ".png");
                                    fragment.setMyPhotoUrlIs("");
                                    try {
                                        fragment.dismissMyDialogFrag();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Returning here keeps the single-item code below from running for a
                            // carousel.
                            return;
                        }
                        fragment.setMyInstaUsername(login.getItems().get(0).getUser().getUsername() + "_");
                        Item item = login.getItems().get(0);
                        // Type 2 is saved as .mp4 from the first video version; any other type
                        // falls through to the image path.
                        if (item.getMediaType() == 2) {
                            fragment.setMyVideoUrlIs(item.getVideoVersions().get(0).getUrl());
                            FileSaver.downloadFile(fragment.myselectedActivity, fragment.getMyVideoUrlIs(),
                                    fragment.getMyInstaUsername() + AppUtils.nameFromUrl(fragment.getMyVideoUrlIs()), ".mp4");
                            try {
                                fragment.dismissMyDialogFrag();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            fragment.setMyVideoUrlIs("");
                            return;
                        }
                        // Images use the first candidate of getImageVersions2 and are saved with a
                        // .png extension.
                        fragment.setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).getUrl());
                        FileSaver.downloadFile(fragment.myselectedActivity, fragment.getMyPhotoUrlIs(),
                                fragment.getMyInstaUsername() + AppUtils.nameFromUrl(fragment.getMyPhotoUrlIs()), ".png");
                        try {
                            fragment.dismissMyDialogFrag();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.setMyPhotoUrlIs("");
                        return;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // Reports the stored error by posting DownloadActionRunnable with code 11 on the
                // UI thread; exceptions here are only printed.
                try {
                    System.err.println("workkkkkkkkk 5nn errrr " + error.getMessage());
                    error.printStackTrace();
                    try {
                        Activity activity = fragment.myselectedActivity;
                        activity.runOnUiThread(new DownloadActionRunnable(fragment, 11));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
