/*
 * BillingManager calls it with the purchase time and true once a completed purchase is already
 * acknowledged.
 */
package app.billing;

/** Told whether the premium subscription is active, and since when. */
public interface PremiumListener {

    void onPremiumChanged(long purchaseTime, boolean premium);
}
