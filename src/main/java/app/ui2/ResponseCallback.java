/*
 * Handles results of Retrofit JSON requests and of a billing step for several activities, with the
 * integer tag choosing the behaviour in each method. For the profile host a successful reply is
 * parsed with Gson, its posts appended to the host's list and the paging cursor stored; for the
 * search host the users array becomes a fresh list adapter. The billing method aUx refreshes the
 * subscription screen or reloads packages, then hands a new callback to the host's billingClient,
 * so those flows continue as a chain of callbacks. No state is kept beyond the tag and host.
 */
package app.ui2;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qvsoft.videodownloader.activities.BulkDownloaderProfileActivity;
import com.qvsoft.videodownloader.activities.InstagramBulkDownloaderSearch;
import com.qvsoft.videodownloader.activities.MainActivity;
import com.qvsoft.videodownloader.activities.SubscriptionActivity;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.bulkdownloader.UserProfileDataModelBottomPart;
import com.qvsoft.videodownloader.models.bulkdownloader.UserUser;

import java.util.ArrayList;

import Kpttfg1.CoYr4_2;
import Kpttfg1.aUMde_2;
import adapters.UserListAdapter;
import base.BaseActivity;
import billing.BillingCallback;
import text.MessageBuilder;
import utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Callback shared by different activities; behavior depends on the `type` tag
public final class ResponseCallback implements Callback<JsonObject>, aUMde_2 {
    // Tag identifying which caller created this callback, selects the branch in each method
    public final int type;
    // Host activity the callback is associated with
    public final BaseActivity target;

    /**
     * The tag must match the host. In onResponse and onFailure, 0 means
     * BulkDownloaderProfileActivity and any other value means InstagramBulkDownloaderSearch. In aUx,
     * 0 means SubscriptionActivity and any other value means MainActivity. A mismatch throws
     * ClassCastException when the method runs.
     */
    public ResponseCallback(BaseActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        switch (this.type) {
            case 0:
                // Stop loading indicator and parse the profile posts payload
                BulkDownloaderProfileActivity.bindingOf((BulkDownloaderProfileActivity) this.target).progressLoading.setVisibility(8);
                System.out.println(MessageBuilder.begin("hvjksdhfhdkd userpkId vv ").append(BulkDownloaderProfileActivity.userPkIdOf((BulkDownloaderProfileActivity) this.target)).append(" username").toString());
                // Any exception, including a NullPointerException from a null body or from a
                // missing field anywhere in the nested getter chain, is caught and only logged, so
                // the list keeps its earlier items.
                try {
                    UserProfileDataModelBottomPart instaProfileParentModel = (UserProfileDataModelBottomPart) new Gson().fromJson(((JsonObject) response.body()).toString(), UserProfileDataModelBottomPart.class);
                    BulkDownloaderProfileActivity.postsOf((BulkDownloaderProfileActivity) this.target).addAll(instaProfileParentModel.getData().getUser().getEdge_owner_to_timeline_media().getEdges());
                    // The end cursor goes into a static field, so it is shared by every instance
                    // of the activity and outlives this callback.
                    BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR = instaProfileParentModel.getData().getUser().getEdge_owner_to_timeline_media().getPage_info().getEnd_cursor();
                } catch (Exception e) {
                    System.out.println(MessageBuilder.begin("hvjksdhfhdkd eeee  vv errrrrrrr").append(e.getMessage()).toString());
                }
                ((BulkDownloaderProfileActivity) this.target).listAllProfilePostsInstagramUserAdapter.notifyDataSetChanged();
                return;
            default:
                System.out.println("response1122334455_jsomobj:   " + response);
                // The search dialog may not exist, so it is checked for null before dismissal;
                // onFailure uses the same guard.
                if (InstagramBulkDownloaderSearch.dialogOf((InstagramBulkDownloaderSearch) this.target) != null) {
                    InstagramBulkDownloaderSearch.dialogOf((InstagramBulkDownloaderSearch) this.target).dismiss();
                }
                ArrayList arrayList = new ArrayList();
                try {
                    JsonArray asJsonArray = ((JsonObject) response.body()).getAsJsonArray("users");
                    // Each array element must hold a "user" object; if any element lacks it, the
                    // exception skips the adapter setup below, so no results are shown even for
                    // users already parsed.
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        UserUser user = (UserUser) new Gson().fromJson(((JsonElement) asJsonArray.get(i)).getAsJsonObject().get("user").getAsJsonObject().toString(), UserUser.class);
                        arrayList.add(user);
                        System.out.println("hvjksdhfhdkd " + user.is_verified);
                    }
                    InstagramBulkDownloaderSearch.bindingOf((InstagramBulkDownloaderSearch) this.target).listResults.setLayoutManager(new LinearLayoutManager(this.target));
                    // A new adapter replaces the previous one on every reply, so results from an
                    // earlier search are not merged with these.
                    InstagramBulkDownloaderSearch.setUsersAdapter((InstagramBulkDownloaderSearch) this.target, new UserListAdapter(arrayList, (InstagramBulkDownloaderSearch) this.target));
                    InstagramBulkDownloaderSearch.bindingOf((InstagramBulkDownloaderSearch) this.target).listResults.setAdapter(InstagramBulkDownloaderSearch.usersAdapterOf((InstagramBulkDownloaderSearch) this.target));
                    InstagramBulkDownloaderSearch.usersAdapterOf((InstagramBulkDownloaderSearch) this.target).notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void aUx(CoYr4_2 billingResult) {
        switch (this.type) {
            case 0:
                try {
                    // The message text is hidden (8, View.GONE) and the package list shown (0,
                    // View.VISIBLE) before the next billing query starts with a BillingCallback
                    // tagged 12 that points back to this object.
                    System.out.println("mypurchase 2 = ");
                    ((TextView) ((SubscriptionActivity) this.target).binding.messageText).setVisibility(8);
                    ((RecyclerView) ((SubscriptionActivity) this.target).binding.recyclerView).setVisibility(0);
                    ((SubscriptionActivity) this.target).packagesAdapter.notifyDataSetChanged();
                    ((SubscriptionActivity) this.target).billingClient.aUx(new BillingCallback(this, 12));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                System.out.println("mypurchase 2 = ");
                ((MainActivity) this.target).loadAllSubscribePackage();
                Kpttfg1.auXde_2 billingClient = ((MainActivity) this.target).billingClient;
                billingClient.aUx(new PurchaseCallback((MainActivity) this.target, 6));
                return;
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        switch (this.type) {
            case 0:
                // On a failed profile request only the spinner is hidden and the error logged; the
                // post list and the stored cursor stay as they were.
                BulkDownloaderProfileActivity.bindingOf((BulkDownloaderProfileActivity) this.target).progressLoading.setVisibility(8);
                System.out.println(MessageBuilder.begin("hvjksdhfhdkd eeee  vv ").append(th.getLocalizedMessage()).toString());
                return;
            default:
                // For the search host a failure writes a log line, dismisses the dialog and shows
                // an error message.
                System.out.println("response1122334455:   Failed0");
                if (InstagramBulkDownloaderSearch.dialogOf((InstagramBulkDownloaderSearch) this.target) != null) {
                    InstagramBulkDownloaderSearch.dialogOf((InstagramBulkDownloaderSearch) this.target).dismiss();
                }
                AppUtils.showMessage(this.target, this.target.getString(R.string.somthing));
                return;
        }
    }
}
