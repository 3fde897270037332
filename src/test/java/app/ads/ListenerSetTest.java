/*
 * Robolectric tests for ListenerSet. The first checks that only removing the last listener posts a
 * task to the main looper, and that removing from an already empty set posts one again. The second
 * checks that a loaded engine replaces the manager's old one, resets the state to 0 and marks the
 * old engine destroyable. It also checks that a load event is reported only while
 * EngineFlags.reportLoads is on.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.EventHandler;
import adsinternal.EngineFlags;
import adsinternal.JsEngine;
import adsinternal.JsEngineManager;
import adsinternal.LoadedEngine;
import adsinternal.TraceEvent;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ListenerSetTest {

    /**
     * Test engine that only records whether markDestroyable was called.
     */
    static final class Engine implements JsEngine {
        boolean destroyable;

        @Override
        public void removeHandler(String event, EventHandler handler) {
        }

        @Override
        public void markDestroyable() {
            destroyable = true;
        }
    }

    @Test
    public void removingTheLastListenerPostsTheClearedTask() {
        ListenerSet set = new ListenerSet(null);
        ((Set<Object>) set.listeners).addAll(Arrays.asList("a", "b"));
        set.removeListener("a");
        // One listener is left, so nothing is posted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        set.removeListener("b");
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        // Removing from the empty set posts again.
        set.removeListener("b");
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void loadedEngineReplacesTheOldOneAndReportsWhenEnabled() {
        JsEngineManager manager = new JsEngineManager();
        Engine old = new Engine();
        Engine loaded = new Engine();
        List<Object> reports = new ArrayList<>();
        manager.engine = old;
        manager.state = 1;
        manager.reporter = reports::add;
        new ListenerSet(manager, loaded, new TraceEvent("load")).onResult(new LoadedEngine());
        assertSame(loaded, manager.engine);
        assertEquals(0, manager.state);
        assertTrue(old.destroyable);
        assertTrue(reports.isEmpty());
        // The flag is a shared static, reset in finally so later tests see it off.
        EngineFlags.reportLoads.set(true);
        try {
            new ListenerSet(manager, loaded, new TraceEvent("load")).onResult(new LoadedEngine());
        } finally {
            EngineFlags.reportLoads.set(false);
        }
        // Loading the engine that is already current does not mark it destroyable.
        assertFalse(loaded.destroyable);
        // Exactly one report, holding the event name and the success flag.
        assertEquals(Arrays.asList(ImmutableMap.of("event", "load", "success", true)), reports);
    }
}
