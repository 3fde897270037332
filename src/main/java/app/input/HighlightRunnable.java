/*
 * Runs one of two deferred actions chosen by kind: 0 puts a query string into the presenter's
 * search view, and any other value passes the set and video ad to i30.r.
 */
package app.input;

import com.yandex.mobile.ads.impl.i30;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

public final class HighlightRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public HighlightRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CategoryPresenter presenter = (CategoryPresenter) first;
                String query = (String) second;
                // Passing false sets the text without submitting the query.
                presenter.searchView.setQuery(query, false);
                break;
            }
            default:
                i30.r((Set) first, (VideoAd) second);
                break;
        }
    }
}
