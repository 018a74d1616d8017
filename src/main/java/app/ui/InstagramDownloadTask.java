/*
 * Fetches one post's JSON on a background thread with OkHttp, parses it with Gson into
 * ModelInstagramResponse, and hands each media URL to FileSaver.downloadFile with a file name
 * built from the owner's username. A post with sidecar children has each child handled in turn;
 * otherwise the single post is treated as either a video or a photo. The URL and username pass
 * through setter and getter fields on the DownloadMainFragment, which also supplies the activity
 * and dismisses the progress dialog. Start it with start(), not run(), so the blocking request
 * stays off the calling thread.
 */
package app.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.models.storymodels.ModelEdNode;
import com.qvsoft.videodownloader.models.storymodels.ModelGetEdgetoNode;
import com.qvsoft.videodownloader.models.storymodels.ModelInstagramResponse;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import downloads.FileSaver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import utils.AppUtils;

public final class InstagramDownloadTask extends Thread {

    public final String url;

    /**
     * Must be a valid index into AppUtils.UserAgentsList. The lookup sits outside the try, so an
     * index outside the array ends the thread with an uncaught ArrayIndexOutOfBoundsException.
     */
    public final int userAgentIndex;

    public final DownloadMainFragment fragment;

    public InstagramDownloadTask(String url, int userAgentIndex, DownloadMainFragment fragment) {
        this.url = url;
        this.userAgentIndex = userAgentIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        requestBuilder.method("GET", null);
        requestBuilder.addHeader("Cookie", "");
        String userAgent = AppUtils.UserAgentsList[this.userAgentIndex];
        requestBuilder.addHeader("User-Agent", userAgent);
        Request request = requestBuilder.build();
        try {
            // Network errors from this blocking call go to the outer catch, which dismisses the
            // dialog and shows an error message.
            Response response = client.newCall(request).execute();
            System.err.println("workkkkkkkkk 6 1 " + response.code());
            // Any status other than 200 closes the response without reading the body and posts a
            // DownloadActionRunnable with kind 9 to the UI thread.
            if (response.code() != 200) {
                System.err.println("workkkkkkkkk 6bbb errrr ");
                response.close();
                Activity activity = this.fragment.myselectedActivity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new DownloadActionRunnable(this.fragment, 9));
                return;
            }
            // From here on, errors such as a null body, malformed JSON or a null link in the
            // getter chain reach the inner catch. That catch only logs the error and dismisses the
            // dialog, with no error toast.
            try {
                Type type = new TypeToken<ModelInstagramResponse>() {}.getType();
                Gson gson = new Gson();
                ResponseBody body = response.body();
                Objects.requireNonNull(body);
                ModelInstagramResponse modelInstagramResponse = gson.fromJson(body.string(), type);
                // A non-null edge_sidecar_to_children marks a multi-item post. Each child is then
                // handled on its own, and the method returns after the loop.
                if (modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                    ModelGetEdgetoNode edge_sidecar_to_children = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();
                    // The trailing underscore separates the owner from the URL part of the name.
                    // For example, owner abc and a nameFromUrl result of xyz give abc_xyz plus the
                    // extension.
                    this.fragment.setMyInstaUsername(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getOwner().getUsername() + "_");
                    List<ModelEdNode> modelEdNodes = edge_sidecar_to_children.getModelEdNodes();
                    int size = modelEdNodes.size();
                    for (int i = 0; i < size; i++) {
                        if (modelEdNodes.get(i).getModelNode().isIs_video()) {
                            // The URL is stored on the fragment and read straight back for the
                            // download call and the file name, then reset after the dialog is
                            // dismissed.
                            this.fragment.setMyVideoUrlIs(modelEdNodes.get(i).getModelNode().getVideo_url());
                            FragmentActivity activity = this.fragment.myselectedActivity;
                            Objects.requireNonNull(activity);
                            FileSaver.downloadFile(activity, this.fragment.getMyVideoUrlIs(), this.fragment.getMyInstaUsername() + AppUtils.nameFromUrl(this.fragment.getMyVideoUrlIs()), ".mp4");
                            // Dismissal sits in its own try, so a failure there is only logged and
                            // the loop goes on to the next child.
                            try {
                                this.fragment.dismissMyDialogFrag();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.fragment.setMyVideoUrlIs("");
                        } else {
                            // A child with an empty display_resources list asks for index -1. That
                            // throws into the catch below and drops the remaining children.
                            // the last display resource is used for the photo
                            this.fragment.setMyPhotoUrlIs(modelEdNodes.get(i).getModelNode().getDisplay_resources().get(modelEdNodes.get(i).getModelNode().getDisplay_resources().size() - 1).getSrc());
                            FragmentActivity activity2 = this.fragment.myselectedActivity;
                            Objects.requireNonNull(activity2);
                            FileSaver.downloadFile(activity2, this.fragment.getMyPhotoUrlIs(), this.fragment.getMyInstaUsername() + AppUtils.nameFromUrl(this.fragment.getMyPhotoUrlIs()), ".png");
                            this.fragment.setMyPhotoUrlIs("");
                            try {
                                this.fragment.dismissMyDialogFrag();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                // For a single-item post, is_video picks the mp4 path, which returns early;
                // otherwise control falls through to the photo path below.
                boolean is_video = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video();
                this.fragment.setMyInstaUsername(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getOwner().getUsername() + "_");
                if (is_video) {
                    this.fragment.setMyVideoUrlIs(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url());
                    FragmentActivity activity3 = this.fragment.myselectedActivity;
                    Objects.requireNonNull(activity3);
                    FileSaver.downloadFile(activity3, this.fragment.getMyVideoUrlIs(), this.fragment.getMyInstaUsername() + AppUtils.nameFromUrl(this.fragment.getMyVideoUrlIs()), ".mp4");
                    try {
                        this.fragment.dismissMyDialogFrag();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    this.fragment.setMyVideoUrlIs("");
                    return;
                }
                // As in the sidecar loop, the last entry of display_resources gives the photo URL,
                // and an empty list throws into the catch below.
                this.fragment.setMyPhotoUrlIs(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1).getSrc());
                FragmentActivity activity4 = this.fragment.myselectedActivity;
                Objects.requireNonNull(activity4);
                FileSaver.downloadFile(activity4, this.fragment.getMyPhotoUrlIs(), this.fragment.getMyInstaUsername() + AppUtils.nameFromUrl(this.fragment.getMyPhotoUrlIs()), ".png");
                try {
                    this.fragment.dismissMyDialogFrag();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                this.fragment.setMyPhotoUrlIs("");
            } catch (Exception e5) {
                try {
                    System.err.println("workkkkkkkkk 4vvv errrr " + e5.getMessage());
                    e5.printStackTrace();
                    try {
                        this.fragment.dismissMyDialogFrag();
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Here dismissMyDialogErrorToastFrag runs through runOnUiThread, unlike the dismissals
            // above, which are called directly from this background thread.
            this.fragment.myselectedActivity.runOnUiThread(this.fragment::dismissMyDialogErrorToastFrag);
        }
    }
}
