/*
 * Stores the "premium" SKU's details in the manager's premiumDetails field when a details query
 * returns code 0 (OK) with a non-null list. If several "premium" entries arrive, the last one
 * wins. On failure the field is left unchanged.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
	public final BillingManager manager;

	public SkuDetailsListener(BillingManager billingManager) {
		this.manager = billingManager;
	}

	@Override
	public final void onSkuDetailsResponse(BillingResult billingResult, List arrayList) {
		if (billingResult.getResponseCode() == 0 && arrayList != null) {
			for (SkuDetails skuDetails : (List<SkuDetails>) arrayList) {
				if (skuDetails.getSku().equals("premium")) {
					this.manager.premiumDetails = skuDetails;
				}
			}
		}
	}
}
