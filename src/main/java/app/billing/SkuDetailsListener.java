package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.l_2;

import java.util.ArrayList;

public final class SkuDetailsListener implements l_2 {
	public final BillingManager manager;

	public SkuDetailsListener(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public final void a(g_2 billingResult, ArrayList arrayList) {
		// Keeps the last entry whose c() is "premium". A failed result or a null list leaves
		// premiumDetails unchanged.
		if (billingResult.b == 0 && arrayList != null) {
			for (SkuDetails skuDetails : (ArrayList<SkuDetails>) arrayList) {
				if (skuDetails.c().equals("premium")) {
					this.manager.premiumDetails = skuDetails;
				}
			}
		}
	}
}
