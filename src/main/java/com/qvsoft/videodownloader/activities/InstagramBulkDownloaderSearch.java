/*
 * On each submitted query, hides the empty text, shows a progress dialog and sends a search
 * request with the site's cookies, answered through ResponseCallback mode 1. The static accessors
 * let code outside the class reach the binding, dialog and users adapter, and handleClick opens
 * the search field.
 */
package com.qvsoft.videodownloader.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.network.InstagramApi;

import adapters.UserListAdapter;
import app.binding.SearchListBinding;
import app.ui2.ClickDispatcher;
import app.ui2.ResponseCallback;
import base.BaseActivity;
import br.com.mauker.materialsearchview.MaterialSearchView;

// Searches Instagram users; a found user opens the bulk downloader of that profile
public class InstagramBulkDownloaderSearch extends BaseActivity implements MaterialSearchView.OnQueryTextListener {
    private SearchListBinding binding;
    private Dialog dialog;
    private UserListAdapter usersAdapter;

    public static SearchListBinding bindingOf(InstagramBulkDownloaderSearch activity) {
        return activity.binding;
    }

    public static Dialog dialogOf(InstagramBulkDownloaderSearch activity) {
        return activity.dialog;
    }

    public static void setUsersAdapter(InstagramBulkDownloaderSearch activity, UserListAdapter adapter) {
        activity.usersAdapter = adapter;
    }

    public static UserListAdapter usersAdapterOf(InstagramBulkDownloaderSearch activity) {
        return activity.usersAdapter;
    }

    public static void handleClick(InstagramBulkDownloaderSearch activity, View view) {
        activity.binding.searchView.openSearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_bulk_search, null);
        setContentView(root);
        binding = new SearchListBinding(root, root.findViewById(R.id.listResults), root.findViewById(R.id.searchView),
                root.findViewById(R.id.textEmpty));
        binding.searchView.setOnQueryTextListener(this);
        binding.textEmpty.setOnClickListener(new ClickDispatcher(this, 2));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        binding.textEmpty.setVisibility(View.GONE);
        // Replaces dialog on each submit; the last two true arguments make it indeterminate and
        // cancelable by the user.
        dialog = ProgressDialog.show(this, null, getString(R.string.searching), true, true);
        // The cookie for the site's base URL travels with the request, so results follow the
        // logged-in session when there is one.
        InstagramApi.SERVICE.get(InstagramApi.SEARCH_URL + InstagramApi.encode(query),
                CookieManager.getInstance().getCookie(InstagramApi.BASE_URL)).enqueue(new ResponseCallback(this, 1));
        // true tells the search view the submit was handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // false keeps the view's default handling; no request goes out while typing, only on
        // submit.
        return false;
    }
}
