/*
 * Shows one profile's posts in a three-column grid and asks for the next page when the grid
 * reaches its bottom. loadPosts sends a posts query for the intent's pk with the current cursor
 * and shows a spinner, and ResponseCallback mode 0 receives the answer. The static accessors and
 * handleClick expose private state to code outside the class; the action button saves each post
 * loaded so far.
 */
package com.qvsoft.videodownloader.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.bulkdownloader.UserProfileDataModelBottomPart;
import com.qvsoft.videodownloader.network.InstagramApi;

import java.util.ArrayList;

import adapters.ProfilePostsAdapter;
import app.binding.ProfileScreenBinding;
import app.ui2.ClickDispatcher;
import app.ui2.ResponseCallback;
import base.BaseActivity;
import downloads.FileSaver;

// Posts of one Instagram profile, loaded page by page, with a button that saves all loaded posts
public class BulkDownloaderProfileActivity extends BaseActivity {
    // Cursor of the next page; null when there is none
    public static String INSTAGRAM_END_CURSOR;
    public RecyclerView.Adapter listAllProfilePostsInstagramUserAdapter;
    private ProfileScreenBinding binding;
    private String userPkId;
    private String username;
    /**
     * The cursor sent with the latest request, compared with INSTAGRAM_END_CURSOR so the same page
     * is not asked for twice.
     */
    private String requestedCursor;
    /**
     * Owned here and shared by reference with ProfilePostsAdapter, so posts added to it appear
     * once the adapter is notified.
     */
    private final ArrayList<UserProfileDataModelBottomPart.Edge> posts = new ArrayList<>();

    public static ProfileScreenBinding bindingOf(BulkDownloaderProfileActivity activity) {
        return activity.binding;
    }

    public static String userPkIdOf(BulkDownloaderProfileActivity activity) {
        return activity.userPkId;
    }

    public static ArrayList<UserProfileDataModelBottomPart.Edge> postsOf(BulkDownloaderProfileActivity activity) {
        return activity.posts;
    }

    /**
     * One download per loaded post: videos as .mp4 from video_url, others as .jpg from
     * display_url, named username_time_index, e.g. name_<ms>_2.jpg for the third post; the index
     * keeps names distinct within the same millisecond.
     */
    public static void handleClick(BulkDownloaderProfileActivity activity, View view) {
        for (int i = 0; i < activity.posts.size(); i++) {
            UserProfileDataModelBottomPart.Node node = activity.posts.get(i).node;
            FileSaver.downloadFile(activity, node.is_video ? node.video_url : node.display_url,
                    activity.username + "_" + System.currentTimeMillis() + "_" + i, node.is_video ? ".mp4" : ".jpg");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorLayout root = (CoordinatorLayout) getLayoutInflater().inflate(R.layout.activity_bulk_profile, null);
        setContentView(root);
        binding = new ProfileScreenBinding(root, root.findViewById(R.id.fabAction), root.findViewById(R.id.textName),
                root.findViewById(R.id.textSubtitle), root.findViewById(R.id.imageCover), root.findViewById(R.id.imageAvatar),
                root.findViewById(R.id.textUsername), root.findViewById(R.id.progressLoading), root.findViewById(R.id.textCounter),
                root.findViewById(R.id.listItems), root.findViewById(R.id.imageBanner));
        // username also prefixes each file name that handleClick saves.
        userPkId = getIntent().getStringExtra("pk");
        username = getIntent().getStringExtra("username");
        binding.textName.setText(getIntent().getStringExtra("full_name"));
        binding.textUsername.setText(username);
        Glide.with(this).load(getIntent().getStringExtra("profile_pic_url")).into(binding.imageAvatar);
        listAllProfilePostsInstagramUserAdapter = new ProfilePostsAdapter(this, posts);
        binding.listItems.setLayoutManager(new GridLayoutManager(this, 3));
        binding.listItems.setAdapter(listAllProfilePostsInstagramUserAdapter);
        binding.listItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page answered without a new cursor is not asked for again
                if (!recyclerView.canScrollVertically(1) && INSTAGRAM_END_CURSOR != null
                        && !INSTAGRAM_END_CURSOR.equals(requestedCursor)) {
                    loadPosts();
                }
            }
        });
        binding.fabAction.setOnClickListener(new ClickDispatcher(this, 0));
        // The cursor is static and outlives this screen, so it is cleared before the first load;
        // otherwise the first request would start after another profile's last page.
        INSTAGRAM_END_CURSOR = null;
        loadPosts();
    }

    private void loadPosts() {
        // Recorded before sending: while cursor "A" is pending, INSTAGRAM_END_CURSOR still equals
        // requestedCursor, so scrolling sends nothing until a different cursor arrives.
        requestedCursor = INSTAGRAM_END_CURSOR;
        JsonObject variables = new JsonObject();
        variables.addProperty("id", userPkId);
        // 50 posts per page; "after" is added only once a cursor exists, so the first request
        // starts at the first page.
        variables.addProperty("first", 50);
        if (requestedCursor != null) {
            variables.addProperty("after", requestedCursor);
        }
        binding.progressLoading.setVisibility(View.VISIBLE);
        // The site's cookie string goes with the request, so it runs under the logged-in session
        // when one exists.
        InstagramApi.SERVICE.get(InstagramApi.POSTS_URL + InstagramApi.encode(variables.toString()),
                CookieManager.getInstance().getCookie(InstagramApi.BASE_URL)).enqueue(new ResponseCallback(this, 0));
    }
}
