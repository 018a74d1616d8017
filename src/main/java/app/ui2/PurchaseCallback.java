/*
 * On each purchases answer, overwrites the "inappads" entry of the private "whatsapp_pref"
 * preferences: an empty list stores "nnn", a list with any purchase stores "purchased".
 */
package app.ui2;

import android.content.Context;

import java.util.List;

import Kpttfg1.CoYr4_2;
import Kpttfg1.PurchasesResponseListener;

// Stores whether a purchase exists in the "inappads" preference that AdManager reads
public final class PurchaseCallback implements PurchasesResponseListener {
    public final Context context;
    public final int tag;

    public PurchaseCallback(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onQueryPurchasesResponse(CoYr4_2 billingResult, List<?> purchases) {
        // apply() updates memory at once and disk later, so readers in this process see the new
        // value immediately.
        this.context.getSharedPreferences("whatsapp_pref", 0).edit()
                .putString("inappads", purchases.isEmpty() ? "nnn" : "purchased").apply();
    }
}
