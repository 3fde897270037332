/*
 * Covers several small helpers: DispatchRunnable choosing a call by kind, GlobalLayoutAttacher
 * registering its listener once, LogUtil's gate on logging, and HistogramData built from a
 * StatsBuilder. The seen list collects what each helper calls, in order.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import ads.BooleanFlag;
import ads.LogBase;
import ads.ResponseHolder;
import ads.ResultFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void dispatchRunnableRunsEachKindOnItsPayload() {
        // Kind 0 executes a TaskWorker, kind 1 refreshes a Refreshable, and kind 2 gives the
        // ResponseHolder's callback a result.
        new DispatchRunnable(0, (TaskWorker) () -> seen.add("executed")).run();
        new DispatchRunnable(1, (ads.Refreshable) () -> seen.add("refreshed")).run();
        new DispatchRunnable(2, new ResponseHolder(seen::add)).run();

        assertEquals("executed", seen.get(0));
        assertEquals("refreshed", seen.get(1));
        // Kind 2 hands the callback a ResultFactory.Result whose code is 4.
        assertEquals(4, ((ResultFactory.Result) seen.get(2)).code);
    }

    @Test
    public void globalLayoutAttacherListensOnDecorAndContentViewOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new View(activity);
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> seen.add("layout");
        GlobalLayoutAttacher attacher = new GlobalLayoutAttacher(activity, content, listener);

        // Although attach is called twice, each view's observer holds the listener once, so two
        // dispatches give two entries, not four.
        attacher.attach();
        attacher.attach();
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        content.getViewTreeObserver().dispatchOnGlobalLayout();

        assertTrue(attacher.attached);
        assertEquals(List.of("layout", "layout"), seen);
    }

    @Test
    public void logUtilChunksOnlyWhenLoggableAndFlagged() {
        String longMessage = "x".repeat(9000);
        assertFalse(LogUtil.isEnabled());
        ShadowLog.setLoggable(LogBase.TAG, Log.VERBOSE);
        // A loggable tag alone is not enough; the flag must also be on.
        assertFalse(LogUtil.isEnabled());
        // The flag is static and shared across tests, so the finally block resets it even if an
        // assertion fails.
        BooleanFlag.setting.set(true);
        try {
            assertTrue(LogUtil.isEnabled());
            LogUtil.logChunked(longMessage);
            // A null message must not throw.
            LogUtil.logChunked(null);
        } finally {
            BooleanFlag.setting.set(false);
        }
    }

    @Test
    public void histogramDataSizesItsArraysByTheValues() {
        StatsBuilder builder = new StatsBuilder();
        builder.labels.add("low");
        builder.values.add(1.0);
        builder.values.add(2.5);
        builder.weights.add(0.5);

        // labels and counts take the length of values, which is 2, with the missing label padded
        // as null and counts starting at zero; weights keep their own length of 1.
        HistogramData data = new HistogramData(builder);

        assertArrayEquals(new String[] {"low", null}, data.labels);
        assertArrayEquals(new double[] {1.0, 2.5}, data.values, 0);
        assertArrayEquals(new double[] {0.5}, data.weights, 0);
        assertArrayEquals(new int[2], data.counts);
    }
}
