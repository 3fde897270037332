/*
 * Checks the "subs" purchases once the billing client connects, and reports premium status to the
 * manager's premium listener. With code 0 and at least one subscription, premium is turned on
 * using the first purchase's time. With an error code or an empty list, premium is turned off with
 * time 0, and a details query for the "premium" subscription starts; SkuDetailsListener stores its
 * result. On disconnect, a new listener is attached and startConnection is called again on the
 * manager's current billingClient.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SubscriptionCheckListener implements BillingClientStateListener {
	public final BillingClient client;
	public final BillingManager manager;

	public SubscriptionCheckListener(BillingManager billingManager, BillingClient billingClient) {
		this.manager = billingManager;
		this.client = billingClient;
	}

	// Reconnects with the manager's current client.
	@Override
	public final void onBillingServiceDisconnected() {
		BillingManager billingManager = this.manager;
		BillingClient billingClient = billingManager.billingClient;
		billingClient.startConnection(new SubscriptionCheckListener(billingManager, billingClient));
	}

	@Override
	public final void onBillingSetupFinished(BillingResult billingResult) {
		// A setup code other than 0 (OK) starts no query and reports nothing to the premium
		// listener.
		if (billingResult.getResponseCode() == 0) {
			this.client.queryPurchasesAsync("subs", new PurchasesResponseListener() {
				@Override
				public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
					if (billingResult.getResponseCode() != 0 || list.size() <= 0) {
						SubscriptionCheckListener.this.manager.premiumListener.onPremiumChanged(0L, false);
						BillingManager billingManager = SubscriptionCheckListener.this.manager;
						Objects.requireNonNull(billingManager);
						ArrayList arrayList = new ArrayList();
						arrayList.add("premium");
						SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
						builder.setSkusList(new ArrayList(arrayList));
						builder.setType("subs");
						billingManager.billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsListener(billingManager));
						return;
					}
					SubscriptionCheckListener.this.manager.premiumListener.onPremiumChanged(list.get(0).getPurchaseTime(), true);
				}
			});
		}
	}
}
