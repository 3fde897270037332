package callbacks;

import app.billing.AppConstants;
import app.billing.PremiumListener;

import melsarix.samorazvitie.MainActivity;

/**
 * Keeps the premium state: an active subscription stores its expiry, one month after the purchase,
 * for offline starts; otherwise the stored expiry is cleared.
 */
public final class BillingViewListener implements PremiumListener {
    private static final long MONTH = 31L * 24 * 60 * 60 * 1000;
    public final MainActivity activity;

    public BillingViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPremiumChanged(long purchaseTime, boolean premium) {
        AppConstants.premium = premium;
        activity.preferences.putStringSetting("premium", premium ? activity.premiumChecker.encodeExpiry(purchaseTime + MONTH) : null);
    }
}
