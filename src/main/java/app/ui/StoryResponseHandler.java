/*
 * Handles JSON replies and search input for DownloadMainFragment, with the mode given at
 * construction choosing each behavior. In onResponse, mode 0 parses an Instagram media reply and
 * saves its video or images, mode 1 parses Facebook stories into a three-column grid, and any
 * other mode builds FbStoriesData from the current user's story buckets, leaving out the user's
 * own bucket. onError reports failures per mode, and onQueryTextChange forwards the query to
 * fbuserlistadapter in mode 0 or to storyUsersListAdapter otherwise. The fragment's URL setters
 * hold each link only while it is being saved.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.models.instawithlogin.CarouselMedia;
import com.qvsoft.videodownloader.models.instawithlogin.Item;
import com.qvsoft.videodownloader.models.instawithlogin.ModelInstaWithLogin;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import fbadapters.FbStoryAdapter;
import stories.FbStoriesData;
import stories.FbStory;
import stories.FbStoryBucket;
import utils.AppUtils;

/**
 * The same mode numbers lead to different work in the network callbacks and in the search
 * callbacks, so one instance serves a single role.
 */
public final class StoryResponseHandler implements JSONObjectRequestListener, SearchView.OnQueryTextListener {

    /**
     * In onResponse and onError, 0 and 1 have their own cases and every other value shares the
     * default; the search callbacks split only 0 from the rest.
     */
    public final int mode;
    public final DownloadMainFragment fragment;
    public StoryResponseHandler(DownloadMainFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Java matches case labels regardless of their order, so default still handles only values
        // other than 0 and 1, even though case 0 comes after it.
        switch (this.mode) {
            case 1: {
                try {

                    Log.e("tag55", response.toString());
                    // If FbStory.parseBulk throws, the catch shows a message and still hides the
                    // loading view.
                    this.fragment.setFbstorieslist(FbStory.parseBulk(response.toString()));
                    FragmentActivity activity = this.fragment.myselectedActivity;
                    fragment.fbstory_adapter = new FbStoryAdapter(activity, this.fragment.getFbstorieslist());
                    // Stories are laid out three per row.
                    this.fragment.getBinding().storiesRecycler.setLayoutManager(new GridLayoutManager(this.fragment.myselectedActivity, 3));
                    this.fragment.getBinding().storiesRecycler.setAdapter(this.fragment.fbstory_adapter);
                    this.fragment.getBinding().loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    FragmentActivity activity = this.fragment.myselectedActivity;
                    AppUtils.showMessage(activity, "Failed to load stories");
                    this.fragment.getBinding().loadingView.setVisibility(View.GONE);
                }
                return;
            }
            default:
                Log.e("tag55", response.toString());

                String jsonString = response.toString();
                FbStoriesData fbData;
                try {
                    JSONObject fbDataJson = new JSONObject(jsonString);
                    // All values come from data.me; a missing key throws, fbData becomes null, and
                    // nothing is shown, though the loading view is still hidden.
                    String name = fbDataJson.getJSONObject("data").getJSONObject("me").getString("name");
                    String myId = fbDataJson.getJSONObject("data").getJSONObject("me").getString("id");
                    String profileUrl = fbDataJson.getJSONObject("data").getJSONObject("me").getJSONObject("profile_picture").getString("uri");
                    JSONArray storiesArray = fbDataJson.getJSONObject("data").getJSONObject("me").getJSONObject("unified_stories_buckets").getJSONArray("edges");
                    List<FbStoryBucket> storyBuckets = FbStoryBucket.fromEdges(storiesArray);

                    // Buckets whose id equals the user's own id are removed. After removing index
                    // 2 of 5, the old index 3 moves to 2, and the decrement makes the loop test it
                    // next.
                    for (int i = 0; i < storyBuckets.size(); i++) {
                        if (myId.equals(storyBuckets.get(i).id))
                        {
                            Log.e("tag2", "user story found and removed");
                            storyBuckets.remove(i);
                            i--; // Decrement i to account for the removed element
                        }
                    }
                    fbData =  new FbStoriesData(storyBuckets);
                } catch (Exception e) {
                    Log.e("tag1", new StringBuilder("error while parsing FBUserData ").append(e.getMessage()).toString());
                    e.printStackTrace();
                    fbData =  null;
                }

                // Only a successful parse reaches showFBSTORYData.
                if (fbData != null) {
                    Log.e("tag1", "data succeed");
                    this.fragment.showFBSTORYData(fbData);
                }
                this.fragment.getBinding().loadingView.setVisibility(View.GONE);
                return;
            case 0:
                System.out.println("myresponseis111 eeee " + response.toString());
                try {
                    ModelInstaWithLogin model = new Gson().fromJson(response.toString(), new TypeToken<ModelInstaWithLogin>() {}.getType());
                    // The first item's username prefixes every saved file name, with nothing in
                    // between.
                    String username = model.getItems().get(0).getUser().getUsername();
                    // Items of type 8 save each carousel entry. For other items, type 2 saves the
                    // first video version as .mp4 and anything else the first image candidate as
                    // .png.
                    if (model.getItems().get(0).getMediaType() == 8) {
                        List<CarouselMedia> carouselMedia = model.getItems().get(0).getCarouselMedia();
                        int size = carouselMedia.size();
                        int i2 = 0;
                        while (i2 < size) {
                            if (carouselMedia.get(i2).getMediaType() == 2) {
                                this.fragment.setMyVideoUrlIs(carouselMedia.get(i2).getVideoVersions().get(0).getUrl());
                                FileSaverBridge.download(this.fragment, this.fragment.getMyVideoUrlIs(), username, ".mp4");
                                this.fragment.setMyVideoUrlIs("");
                            } else {
                                this.fragment.setMyPhotoUrlIs(carouselMedia.get(i2).getImageVersions2().getCandidates().get(0).getUrl());
                                FileSaverBridge.download(this.fragment, this.fragment.getMyPhotoUrlIs(), username, ".png");
                                this.fragment.setMyPhotoUrlIs("");
                                // Image entries dismiss the dialog inside the loop, and the call
                                // after the if-else dismisses it once more.
                                this.fragment.dismissMyDialogFrag();
                            }
                            i2++;
                        }
                    } else {
                        Item item = model.getItems().get(0);
                        if (item.getMediaType() == 2) {
                            this.fragment.setMyVideoUrlIs(item.getVideoVersions().get(0).getUrl());
                            FileSaverBridge.download(this.fragment, this.fragment.getMyVideoUrlIs(), username, ".mp4");
                            this.fragment.setMyVideoUrlIs("");
                        } else {
                            this.fragment.setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).getUrl());
                            FileSaverBridge.download(this.fragment, this.fragment.getMyPhotoUrlIs(), username, ".png");
                            this.fragment.dismissMyDialogFrag();
                            this.fragment.setMyPhotoUrlIs("");
                        }
                    }
                    this.fragment.dismissMyDialogFrag();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    System.out.println("myresponseis111 try exp " + e3.getMessage());
                    this.fragment.dismissMyDialogFrag();
                    AppUtils.showMessage(this.fragment.myselectedActivity, this.fragment.getResources().getString(R.string.somthing));
                    return;
                }
        }
    }

    @Override
    public final void onError(ANError error) {
        // Each mode stops its progress display in its own way: mode 1 shows a stories message and
        // hides the loading view, the default only logs and hides it, and mode 0 dismisses the
        // dialog and shows the generic error string.
        switch (this.mode) {
            case 1: {
                FragmentActivity activity = this.fragment.myselectedActivity;
                AppUtils.showMessage(activity, "Failed to load stories");
                Log.e("tag1", "data faild" + error);
                this.fragment.getBinding().loadingView.setVisibility(View.GONE);
                return;
            }
            default:
                Log.e("tag1", "data faild" + error);
                this.fragment.getBinding().loadingView.setVisibility(View.GONE);

                return;
            case 0:
                System.out.println("myresponseis111 exp " + error.getMessage());
                this.fragment.dismissMyDialogFrag();
                AppUtils.showMessage(this.fragment.myselectedActivity, this.fragment.getResources().getString(R.string.somthing));
                return;
        }
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        // A null adapter is skipped, and the method returns true on every path, so the change
        // always counts as handled.
        switch (this.mode) {
            case 0:
                if (this.fragment.fbuserlistadapter != null) {
                    try {
                        System.out.println((Object) ("dhsahdhashdk " + str));
                        // The adapter's Filter applies the query; an exception shows a generic
                        // error message instead.
                        this.fragment.fbuserlistadapter.getFilter().filter(str);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showMessage(this.fragment.myselectedActivity, this.fragment.getString(R.string.error_occ));
                    }
                }
                break;
            default:
                if (this.fragment.storyUsersListAdapter != null) {
                    try {
                        this.fragment.storyUsersListAdapter.getFilter().filter(str);
                        return true;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        AppUtils.showMessage(this.fragment.myselectedActivity, this.fragment.getString(R.string.error_occ));
                    }
                }
                break;
        }
        return true;
    }


    @Override
    public final boolean onQueryTextSubmit(String str) {
        // Both cases return false, leaving the submit to SearchView's default handling.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    // Saves a media link under the owner's user name followed by a name taken from the link.
    private static final class FileSaverBridge {
        /**
         * Serves every save in the mode 0 path of onResponse; the activity is read from the
         * fragment on each call.
         */
        static void download(DownloadMainFragment fragment, String mediaUrl, String username, String extension) {
            downloads.FileSaver.downloadFile(fragment.myselectedActivity, mediaUrl,
                    username + AppUtils.nameFromUrl(mediaUrl), extension);
        }
    }
}
