/*
 * Goes through the result of a purchase query, and only when the response code is 0 (OK). Each
 * purchase that is in the purchased state and not yet acknowledged is passed to
 * BillingManager.handlePurchase. Failed queries, already acknowledged entries and entries in other
 * states trigger no call.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
	public final BillingManager manager;

	public PurchaseQueryListener(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
		if (billingResult.getResponseCode() == 0) {
			for (Purchase purchase : list) {
				// State 4 is a pending purchase; only completed, unacknowledged ones are handled.
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
					if (!purchase.isAcknowledged()) {
						BillingManager.handlePurchase(this.manager, purchase);
					}
				}
			}
		}
	}
}
