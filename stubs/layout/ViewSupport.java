package layout;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX's ViewCompat under an R8 name: its map of per-view states and its
 * laid-out check, which the real ViewCompat answers.
 */
public final class ViewSupport {
    public static final WeakHashMap<View, ViewState> viewStates = new WeakHashMap<>();

    private ViewSupport() {
    }

    public static final class LayoutChecks {

        private LayoutChecks() {
        }

        public static boolean isLaidOut(View view) {
            return ViewCompat.isLaidOut(view);
        }
    }
}
