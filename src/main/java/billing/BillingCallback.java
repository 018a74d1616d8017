/*
 * Hands each purchases answer to a fresh PurchaseCallback built on the ResponseCallback's target,
 * so the same preference flag is written whichever screen asked.
 */
package billing;

import java.util.List;

import Kpttfg1.CoYr4_2;
import Kpttfg1.PurchasesResponseListener;
import app.ui2.PurchaseCallback;
import app.ui2.ResponseCallback;

// Purchases answer for the subscription screen: the same bookkeeping as the main screen's
public final class BillingCallback implements PurchasesResponseListener {
    public final ResponseCallback callback;
    public final int tag;

    public BillingCallback(ResponseCallback callback, int tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onQueryPurchasesResponse(CoYr4_2 billingResult, List<?> purchases) {
        // callback.target must be a Context, since PurchaseCallback's constructor takes one;
        // nothing is kept between answers.
        new PurchaseCallback(this.callback.target, this.tag).onQueryPurchasesResponse(billingResult, purchases);
    }
}
