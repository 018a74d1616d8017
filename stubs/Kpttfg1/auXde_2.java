package Kpttfg1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient, under the name the code uses: it always connects,
 * reports no purchases and lists only the products that a test has put in {@link #offered} (none
 * by default), answering on the main looper.
 */
public final class auXde_2 {

    // Products the store would list; only a test's own call adds any
    public static final List<SkuDetails> offered = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    public auXde_2(Context context) {
    }

    public void startConnection(aUMde_2 listener) {
        main.post(() -> listener.aUx(new CoYr4_2()));
    }

    public void aUx(PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(new CoYr4_2(), Collections.emptyList()));
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener listener) {
        List<SkuDetails> answer = new ArrayList<>();
        for (SkuDetails details : offered) {
            if (skus.contains(details.getSku())) {
                answer.add(details);
            }
        }
        main.post(() -> listener.onSkuDetailsResponse(new CoYr4_2(), answer));
    }
}
