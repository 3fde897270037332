/*
 * Receives billing's premium state, mirrors it into the static AppConstants.premium flag and, when
 * premium is gone, clears the stored "premium" setting.
 */
package callbacks;

import app.billing.AppConstants;
import app.billing.PremiumListener;

import melsarix.samorazvitie.MainActivity;

/**
 * Keeps the premium state in step with what billing reports; without premium the stored expiry is
 * cleared, and none is ever stored.
 */
public final class BillingViewListener implements PremiumListener {
    public final MainActivity activity;

    public BillingViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPremiumChanged(long purchaseTime, boolean premium) {
        AppConstants.premium = premium;
        if (!premium) {
            activity.preferences.putStringSetting("premium", null);
        }
    }
}
