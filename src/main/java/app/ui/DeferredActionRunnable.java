/*
 * Holds a deferred action and its two arguments so it can be posted and run later. The kind value
 * picks what run does and how first and second are cast: 0 scrolls a MainFragment's billboard
 * list, 1 hands a bg0 and a ViewPager2 to bg0.b, and any other value hands a Set and a VideoAd to
 * i30.l.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.impl.bg0;
import com.yandex.mobile.ads.impl.i30;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

import app.adapter.ItemListAdapter;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Must match the runtime types of first and second, or the casts in run throw
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainFragment fragment = (MainFragment) first;
                ItemListAdapter adapter = (ItemListAdapter) second;
                // Move the list to its last item
                fragment.billboardList.smoothScrollToPosition(adapter.getItemCount() - 1);
                return;
            case 1:
                bg0.b((bg0) first, (ViewPager2) second);
                return;
            default:
                // Any kind other than 0 or 1 lands here.
                i30.l((Set) first, (VideoAd) second);
        }
    }
}
