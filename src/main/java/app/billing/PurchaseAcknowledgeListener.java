/*
 * Handles the reply to acknowledging one purchase. When the response code is 0 (OK) and the
 * purchase's first SKU is "premium", it turns premium on in the manager's premium listener,
 * passing the purchase time. Every other result is ignored.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
	public final Purchase purchase;
	public final BillingManager manager;

	public PurchaseAcknowledgeListener(BillingManager billingManager, Purchase purchase) {
		this.manager = billingManager;
		this.purchase = purchase;
	}

	public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
		if (billingResult.getResponseCode() == 0 && ((String) this.purchase.getSkus().get(0)).equals("premium")) {
			this.manager.premiumListener.onPremiumChanged(this.purchase.getPurchaseTime(), true);
		}
	}
}
