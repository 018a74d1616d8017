package Kpttfg1;

/**
 * Stand-in for Play Billing's BillingResult, under the name the code uses; nothing reads it.
 */
public final class CoYr4_2 {
}
