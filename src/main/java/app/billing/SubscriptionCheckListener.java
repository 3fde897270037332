package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SubscriptionCheckListener implements e_2 {
	public final c_2 client;
	public final BillingManager manager;

	public SubscriptionCheckListener(BillingManager billingManager, d_2 billingClient) {
		this.manager = billingManager;
		this.client = billingClient;
	}

	// Reconnects with the manager's current client.
	@Override
	public final void b() {
		BillingManager billingManager = this.manager;
		d_2 billingClient = billingManager.client;
		// The new listener takes the manager's current client rather than this.client.
		billingClient.f(new SubscriptionCheckListener(billingManager, billingClient));
	}

	@Override
	public final void a(g_2 billingResult) {
		if (billingResult.b == 0) {
			// The "subs" purchases are queried only when b is 0.
			this.client.d("subs", new i_2() {
				@Override
				public final void a(g_2 billingResult, List<Purchase> list) {
					// On failure or an empty list, premium is cleared and details for "premium"
					// are requested again. SkuDetailsListener then stores them on the manager.
					if (billingResult.b != 0 || list.size() <= 0) {
						SubscriptionCheckListener.this.manager.premiumListener.onPremiumChanged(0L, false);
						BillingManager billingManager = SubscriptionCheckListener.this.manager;
						Objects.requireNonNull(billingManager);
						ArrayList arrayList = new ArrayList();
						arrayList.add("premium");
						k_2.a_2 builder = new k_2.a_2();
						builder.b = new ArrayList(arrayList);
						builder.a = "subs";
						billingManager.client.e(builder.a(), new SkuDetailsListener(billingManager));
						return;
					}
					// Only the first purchase's purchaseTime is reported.
					SubscriptionCheckListener.this.manager.premiumListener.onPremiumChanged(list.get(0).c.optLong("purchaseTime"), true);
				}
			});
		}
	}
}
