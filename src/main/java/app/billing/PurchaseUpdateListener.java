package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseUpdateListener implements j_2 {
	public final BillingManager manager;

	public PurchaseUpdateListener(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public final void e(g_2 billingResult, ArrayList arrayList) {
		// Purchases are handed to the manager only when b is 0. A null list is ignored.
		if (billingResult.b == 0 && arrayList != null) {
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				BillingManager.handlePurchase(this.manager, (Purchase) it.next());
			}
		}
	}
}
