/*
 * Passes every purchase from a purchases-updated callback, in list order, to
 * BillingManager.handlePurchase. This happens only when the response code is 0 (OK) and the list
 * is not null. Any other code, or a null list, produces no call.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Iterator;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
	public final BillingManager manager;

	public PurchaseUpdateListener(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List arrayList) {
		if (billingResult.getResponseCode() == 0 && arrayList != null) {
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				BillingManager.handlePurchase(this.manager, (Purchase) it.next());
			}
		}
	}
}
