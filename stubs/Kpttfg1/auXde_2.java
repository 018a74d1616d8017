package Kpttfg1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Stand-in for Play Billing's BillingClient, under the name the code uses: it always connects and
 * reports no purchases, answering on the main looper.
 */
public final class auXde_2 {

    private final Handler main = new Handler(Looper.getMainLooper());

    public auXde_2(Context context) {
    }

    public void startConnection(aUMde_2 listener) {
        main.post(() -> listener.aUx(new CoYr4_2()));
    }

    public void aUx(PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(new CoYr4_2(), Collections.emptyList()));
    }
}
