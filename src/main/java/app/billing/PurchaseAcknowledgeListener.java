package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.g_2;

public final class PurchaseAcknowledgeListener implements b_2 {
	public final Purchase purchase;
	public final BillingManager manager;

	public PurchaseAcknowledgeListener(BillingManager billingManager, Purchase purchase) {
		this.manager = billingManager;
		this.purchase = purchase;
	}

	public final void a(g_2 billingResult) {
		// Only the first entry of a() is compared with "premium". Any other outcome leaves premium
		// state unchanged.
		if (billingResult.b == 0 && ((String) this.purchase.a().get(0)).equals("premium")) {
			this.manager.premiumListener.onPremiumChanged(this.purchase.c.optLong("purchaseTime"), true);
		}
	}
}
