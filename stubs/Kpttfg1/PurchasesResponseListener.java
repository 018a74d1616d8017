package Kpttfg1;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesResponseListener.
 */
public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(CoYr4_2 billingResult, List<?> purchases);
}
