package Kpttfg1;

/**
 * Stand-in for Play Billing's BillingClientStateListener, under the name the code uses.
 */
public interface aUMde_2 {

    void aUx(CoYr4_2 billingResult);
}
