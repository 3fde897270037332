/*
 * Wraps the Play billing client for the premium subscription. The client, the subscription's
 * details and the premium listener are all assigned from outside. launchPurchase then starts a
 * purchase, and handlePurchase turns a purchase result into a premium state.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import melsarix.samorazvitie.MainActivity;

/** The Play billing client of the premium subscription and what it has told so far. */
public final class BillingManager {
    public final Context context;
    public BillingClient billingClient;
    public PremiumListener premiumListener;
    public SkuDetails premiumDetails;

    public BillingManager(MainActivity activity) {
        this.context = activity;
    }

    /** Opens Play's purchase flow for the subscription whose details have come. */
    public final void launchPurchase() {
        // Until the subscription's details have arrived the call does nothing, so an early tap on
        // buy is ignored.
        if (premiumDetails != null) {
            // The cast holds because the constructor only accepts a MainActivity.
            billingClient.launchBillingFlow((Activity) context, BillingFlowParams.newBuilder().setSkuDetails(premiumDetails).build());
        }
    }

    /** A completed purchase is acknowledged first; an acknowledged one makes the app premium. */
    public static void handlePurchase(BillingManager manager, Purchase purchase) {
        // Pending and other unfinished purchases stop here; only a completed one goes further.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        if (!purchase.isAcknowledged()) {
            // Premium is not reported on this path; the listener built with this manager and
            // purchase receives the acknowledgement result.
            manager.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), new PurchaseAcknowledgeListener(manager, purchase));
        } else {
            manager.premiumListener.onPremiumChanged(purchase.getPurchaseTime(), true);
        }
    }
}
