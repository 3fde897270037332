package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;

import java.util.List;

public final class PurchaseQueryListener implements i_2 {
	public final BillingManager manager;

	public PurchaseQueryListener(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public final void a(g_2 billingResult, List<Purchase> list) {
		if (billingResult.b == 0) {
			// A missing purchaseState defaults to 1, which counts as not pending.
			for (Purchase purchase : list) {
				// State 4 is a pending purchase; only completed, unacknowledged ones are handled.
				if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
					// A missing acknowledged flag counts as acknowledged, so that purchase is
					// skipped.
					if (!purchase.c.optBoolean("acknowledged", true)) {
						BillingManager.handlePurchase(this.manager, purchase);
					}
				}
			}
		}
	}
}
