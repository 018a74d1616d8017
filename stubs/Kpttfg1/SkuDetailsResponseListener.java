package Kpttfg1;

import java.util.List;

/**
 * Stand-in for Play Billing's SkuDetailsResponseListener.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(CoYr4_2 billingResult, List<SkuDetails> skuDetailsList);
}
