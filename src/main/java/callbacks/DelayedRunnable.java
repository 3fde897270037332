/*
 * One Runnable for two delayed actions, picked by kind; target holds the activity or the fragment
 * and is cast to match.
 */
package callbacks;

import app.ui.MaterialFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import melsarix.samorazvitie.MainActivity;

/**
 * Work done a little later. Kind 0: the activity opens the premium dialog once the billing client
 * has brought the subscription's details. Kind 1: the article screen opens the note sheet to show
 * the tip's feature.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the fragment branch, so target must then be a
        // MaterialFragment.
        if (kind == 0) {
            MainActivity activity = (MainActivity) target;
            // If the details or the menu item are not ready when the delay ends, nothing opens.
            if (activity.billing.premiumDetails != null && activity.menuHelper.premiumItem != null) {
                activity.onOptionsItemSelected(activity.menuHelper.premiumItem);
            }
        } else {
            MaterialFragment fragment = (MaterialFragment) target;
            // A fragment detached during the delay gets no sheet change.
            if (fragment.isAdded()) {
                fragment.bottomSheetController.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
