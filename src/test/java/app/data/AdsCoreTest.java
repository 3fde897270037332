/*
 * Exercises the AdsCore helpers: done futures and lists, transforms and catches chained to an
 * input, executor wrapping, timeouts, done and unchecked getters, callbacks and logging, the ad
 * executor choice, the app-open loader, clamped animation effects, session cleanup and the SQLite
 * open helper. Pending gives tests a future they finish or fail by hand, so derived futures can be
 * checked before and after the input completes. Flags live in the shared FlagStore map and ad
 * settings in AppComponents, so tests change global state that restore puts back after each one.
 */
package app.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ads.AdExecutors;
import ads.AdSettings;
import ads.AdapterFactory;
import ads.AdapterLoader;
import ads.BaseFuture;
import ads.CachedAdLoader;
import ads.EmptyAdLoader;
import ads.EventHandler;
import ads.Flags;
import ads.ImmediateFuture;
import ads.JsSessionImpl;
import ads.LoaderBundle;
import ads.TimeoutFuture;
import adsinternal.JsEngine;
import anim.FadeEffect;
import anim.ScaleEffect;
import anim.SlideEffect;
import app.expression.Expression;
import app.expression.ExpressionResolver;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.UncheckedExecutionException;
import flags.FlagStore;
import services.AppComponents;
import ui.AnimationSpec;
import ui.AnimationSpec.Kind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
public class AdsCoreTest {
    /**
     * The direct executor runs listeners on the thread that completes the input, so derived
     * results are ready as soon as finish or failWith returns.
     */
    private static final Executor DIRECT = MoreExecutors.directExecutor();
    /**
     * The live flag map, not a copy, so puts here change what AdsCore reads.
     */
    private final Map<String, Object> flags = FlagStore.INSTANCE.values;
    /**
     * Snapshot taken when the test instance is built, before the test body runs; restore writes it
     * back.
     */
    private final Map<String, Object> savedFlags = new HashMap<>(flags);

    /**
     * BaseFuture subclass that opens set and setException to the tests, so a test decides when and
     * how an input completes.
     */
    static final class Pending extends BaseFuture {
        void finish(Object value) {
            set(value);
        }

        void failWith(Throwable failure) {
            setException(failure);
        }
    }

    @After
    public void restore() {
        // Changed flags are written back from the snapshot and the ad settings are cleared, so the
        // next test starts from the same global state.
        flags.putAll(savedFlags);
        AppComponents.current.settings.get().adSettings = null;
    }

    /**
     * Expects get to throw ExecutionException and returns its cause, which is the failure the
     * future was completed with.
     */
    private static Throwable failure(Future<?> future) {
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    public void immediateFuturesAndLists() throws Exception {
        // A null result maps to the shared ImmediateFuture.NULL rather than to a new future.
        assertSame(ImmediateFuture.NULL, AdsCore.immediateResult(null));
        assertEquals("a", AdsCore.immediateResult("a").get());
        assertEquals(Arrays.asList("a", "b"), AdsCore.immediateAllAsList(
                Arrays.asList(AdsCore.immediateResult("a"), AdsCore.immediateResult("b"))).get());
        Pending failed = new Pending();
        failed.failWith(new IOException());
        // One failed element fails the whole list future with that element's IOException instead
        // of giving a partial list.
        assertTrue(failure(AdsCore.immediateAllAsList(Arrays.asList(AdsCore.immediateResult("a"), failed))) instanceof IOException);
    }

    @Test
    public void transformsAndCatchesRunWhenTheInputCompletesOrFails() throws Exception {
        Pending input = new Pending();
        Future<?> mapped = AdsCore.catchingAsync(input, v -> v + "!", DIRECT);
        Future<?> chained = AdsCore.transformAsync(input, v -> AdsCore.immediateResult(v + "?"), DIRECT);
        Future<?> passed = AdsCore.transformWithExecutor(input, IOException.class, e -> "fallback", DIRECT);
        // Checked before the input completes, to show the derived futures do not finish early.
        assertFalse(mapped.isDone());
        input.finish("a");
        assertEquals("a!", mapped.get());
        assertEquals("a?", chained.get());
        // transformWithExecutor only steps in for an IOException, so on success the value "a"
        // passes through unchanged.
        assertEquals("a", passed.get());

        // Four futures hang off one input that fails with IOException. The two IOException
        // handlers give their fallback values, while the IllegalStateException handler and the
        // plain transform pass the IOException on.
        Pending failing = new Pending();
        Future<?> caught = AdsCore.transformWithExecutor(failing, IOException.class, e -> "fallback", DIRECT);
        Future<?> caughtAsync = AdsCore.catchingWithExecutor(failing, IOException.class, e -> AdsCore.immediateResult("later"), DIRECT);
        Future<?> otherType = AdsCore.catchingWithExecutor(failing, IllegalStateException.class, e -> null, DIRECT);
        Future<?> notMapped = AdsCore.catchingAsync(failing, v -> v, DIRECT);
        failing.failWith(new IOException("boom"));
        assertEquals("fallback", caught.get());
        assertEquals("later", caughtAsync.get());
        assertTrue(failure(otherType) instanceof IOException);
        assertTrue(failure(notMapped) instanceof IOException);
    }

    @Test
    public void executeAsyncAndWrapExecutor() throws Exception {
        // The callable runs on the shared executor, so the get is bounded at five seconds.
        assertEquals("done", AdsCore.executeAsync(() -> "done", AdExecutors.SHARED).get(5, TimeUnit.SECONDS));
        // A checked exception thrown by the callable becomes the failure of the returned future.
        assertTrue(failure(AdsCore.executeAsync(() -> {
            throw new IOException();
        }, DIRECT)) instanceof IOException);
        // Given the direct executor, wrapExecutor hands back the same executor.
        assertSame(DIRECT, AdsCore.wrapExecutor(DIRECT, new Pending()));
        Pending output = new Pending();
        // The rejecting executor does not make execute throw here; the rejection instead fails the
        // output future.
        AdsCore.wrapExecutor(task -> {
            throw new RejectedExecutionException();
        }, output).execute(() -> { });
        assertTrue(failure(output) instanceof RejectedExecutionException);
    }

    @Test
    public void withTimeoutKeepsADoneInputAndTimesOutASlowOne() throws Exception {
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        try {
            ListenableFuture done = AdsCore.immediateResult("x");
            // An input that is already done is returned as is.
            assertSame(done, AdsCore.withTimeout(done, 1, TimeUnit.SECONDS, timer));
            Pending quick = new Pending();
            // With an hour-long timeout and an input that finishes first, the result passes
            // through and the scheduled timer ends up cancelled.
            TimeoutFuture beforeTimer = (TimeoutFuture) AdsCore.withTimeout(quick, 1, TimeUnit.HOURS, timer);
            quick.finish("ok");
            assertEquals("ok", beforeTimer.get());
            assertTrue(beforeTimer.timer.isCancelled());
            Pending slow = new Pending();
            // A 10 ms timeout on an input that never finishes fails the output with
            // TimeoutException.
            assertTrue(failure(AdsCore.withTimeout(slow, 10, TimeUnit.MILLISECONDS, timer)) instanceof TimeoutException);
            // the trigger cancels the input right after failing the output
            assertThrows(java.util.concurrent.CancellationException.class, () -> slow.get(1, TimeUnit.SECONDS));
        } finally {
            // Runs even when an assertion fails, so the scheduler thread does not outlive the
            // test.
            timer.shutdownNow();
        }
    }

    @Test
    public void doneAndUncheckedResults() throws Exception {
        // getDoneResult refuses a pending future with an IllegalStateException carrying a fixed
        // message prefix, rather than blocking.
        IllegalStateException notDone = assertThrows(IllegalStateException.class, () -> AdsCore.getDoneResult(new Pending()));
        assertTrue(notDone.getMessage().startsWith("Future was expected to be done: "));
        assertEquals("v", AdsCore.getDoneResult(AdsCore.immediateResult("v")));
        Pending error = new Pending();
        error.failWith(new AssertionError());
        // An Error failure comes back wrapped in ExecutionError and an exception such as
        // IOException comes back wrapped in UncheckedExecutionException; the cause is kept either
        // way.
        assertTrue(assertThrows(ExecutionError.class, () -> AdsCore.getUncheckedResult(error)).getCause() instanceof AssertionError);
        Pending exception = new Pending();
        exception.failWith(new IOException());
        assertTrue(assertThrows(UncheckedExecutionException.class, () -> AdsCore.getUncheckedResult(exception)).getCause() instanceof IOException);
    }

    @Test
    public void callbacksAndLoggingFollowTheOutcome() {
        List<Object> seen = new ArrayList<>();
        FutureCallback<Object> callback = new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                seen.add(result);
            }

            @Override
            public void onFailure(Throwable t) {
                seen.add(t);
            }
        };
        Pending input = new Pending();
        AdsCore.addCallback(input, callback, DIRECT);
        AdsCore.addLogging(input, "ad load failed");
        // Nothing is recorded while the input is still pending.
        assertTrue(seen.isEmpty());
        IOException boom = new IOException();
        input.failWith(boom);
        // With the direct executor, a callback on a done future runs during addCallback, so the
        // list holds boom and then "v", in that order.
        AdsCore.addCallback(AdsCore.immediateResult("v"), callback, DIRECT);
        assertEquals(Arrays.asList(boom, "v"), seen);
        // addLogging wrote a warning under the Ads tag that carries the given message and the very
        // same exception object.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.WARN, logged.type);
        assertEquals("ad load failed", logged.msg);
        assertSame(boom, logged.throwable);
    }

    @Test
    public void adPolicyPrefersSequentialThenShared() {
        // With neither flag set, DEFAULT is chosen. The shared flag switches the choice to SHARED,
        // and the sequential flag wins over shared once both are set.
        assertSame(AdExecutors.DEFAULT, AdsCore.selectAdPolicy());
        flags.put(Flags.SHARED_EXECUTOR, true);
        assertSame(AdExecutors.SHARED, AdsCore.selectAdPolicy());
        flags.put(Flags.SEQUENTIAL_EXECUTOR, true);
        assertSame(AdExecutors.SEQUENTIAL, AdsCore.selectAdPolicy());
    }

    @Test
    public void appOpenLoaderNeedsAPreloadCountAndWithTheGateTestMode() {
        Context context = RuntimeEnvironment.getApplication();
        // The adapter always gives a bundle built from AdapterLoader(3) with source "source", so
        // the cached loader's limit and source can be traced back to it.
        AdapterFactory adapter = (format, ctx, params, callback) -> new LoaderBundle(new AdapterLoader(3), "source");
        assertTrue(AdsCore.createAppOpenLoader(context, null, adapter) instanceof EmptyAdLoader);
        flags.put(Flags.APP_OPEN_PRELOAD_COUNT, 2);
        // Without a preload count, and then with a count but no ad settings, the loader is empty.
        assertTrue(AdsCore.createAppOpenLoader(context, null, adapter) instanceof EmptyAdLoader);
        AppComponents.current.settings.get().adSettings = new AdSettings(true);
        // With AdSettings(true), the cached loader takes its limit 3 and its source from the
        // bundle and runs on SHARED.
        CachedAdLoader loader = (CachedAdLoader) AdsCore.createAppOpenLoader(context, null, adapter);
        assertEquals(3, loader.limit);
        assertEquals("source", loader.source);
        assertSame(AdExecutors.SHARED, loader.executor);
        AppComponents.current.settings.get().adSettings = new AdSettings(false);
        flags.put(Flags.CACHED_SETTINGS, true);
        // With AdSettings(false) and CACHED_SETTINGS on, the loader is empty again. Setting
        // APP_OPEN_NEEDS_TEST_MODE to false lets the cached loader through.
        assertTrue(AdsCore.createAppOpenLoader(context, null, adapter) instanceof EmptyAdLoader);
        flags.put(Flags.APP_OPEN_NEEDS_TEST_MODE, false);
        assertTrue(AdsCore.createAppOpenLoader(context, null, adapter) instanceof CachedAdLoader);
    }

    /**
     * Wraps a value in an Expression that ignores the resolver. A null value gives a null
     * expression, so spec can leave a number out.
     */
    private static <T> Expression<T> constant(T value) {
        return value == null ? null : new Expression<T>() {
            @Override
            public T evaluate(ExpressionResolver resolver) {
                return value;
            }
        };
    }

    private static AnimationSpec spec(Kind kind, Double primary, Double secondary) {
        return new AnimationSpec(constant(kind), constant(primary), constant(secondary));
    }

    @Test
    public void createEffectClampsSlideScaleAndFade() {
        // For a slide, 1.7 is clamped to 1.0. With true it goes from that value to 0; with false
        // it goes from -1.0 to the value, 0.5 here.
        SlideEffect slide = (SlideEffect) AdsCore.createEffect(spec(Kind.SLIDE, 1.7, null), true, null);
        assertEquals(1.0f, slide.from, 0f);
        assertEquals(0.0f, slide.to, 0f);
        slide = (SlideEffect) AdsCore.createEffect(spec(Kind.SLIDE, 0.5, null), false, null);
        assertEquals(-1.0f, slide.from, 0f);
        assertEquals(0.5f, slide.to, 0f);
        // For a scale, -2.0 is clamped up to 0. With the primary null and false, the secondary 3.0
        // comes through with no upper clamp at 1.
        assertEquals(0.0f, ((ScaleEffect) AdsCore.createEffect(spec(Kind.SCALE, -2.0, null), true, null)).scale, 0f);
        assertEquals(3.0f, ((ScaleEffect) AdsCore.createEffect(spec(Kind.SCALE, null, 3.0), false, null)).scale, 0f);
        // SET and FADE both give a FadeEffect whose alpha is clamped to 0..1. With true, 1.4
        // becomes 1.0; with false, -0.3 becomes 0.0. The mode is 1 for this SET case and 2 for
        // this FADE case.
        FadeEffect fade = (FadeEffect) AdsCore.createEffect(spec(Kind.SET, 1.4, 0.3), true, null);
        assertEquals(1.0f, fade.alpha, 0f);
        assertEquals(1, fade.getMode());
        fade = (FadeEffect) AdsCore.createEffect(spec(Kind.FADE, 1.4, -0.3), false, null);
        assertEquals(0.0f, fade.alpha, 0f);
        assertEquals(2, fade.getMode());
        // NONE gives no effect at all.
        assertNull(AdsCore.createEffect(spec(Kind.NONE, 1.0, 1.0), true, null));
    }

    @Test
    public void onSessionClosedUnregistersEveryHandlerOnce() {
        List<String> removed = new ArrayList<>();
        // Engine stub that records the event of each removed handler.
        JsSessionImpl session = new JsSessionImpl(new JsEngine() {
            @Override
            public void removeHandler(String event, EventHandler handler) {
                removed.add(event);
            }

            @Override
            public void markDestroyable() {
            }
        });
        EventHandler handler = new EventHandler() { };
        session.handlers.add(new SimpleEntry<>("click", handler));
        session.handlers.add(new SimpleEntry<>("load", handler));
        // Closing the same session twice must still remove click and load only once each.
        AdsCore.INSTANCE.onSessionClosed(session);
        AdsCore.INSTANCE.onSessionClosed(session);
        // Sorted so the check does not depend on the order in which handlers are removed.
        removed.sort(null);
        assertEquals(Arrays.asList("click", "load"), removed);
    }

    @Test
    public void createOpenHelperOpensTheNamedDatabase() {
        // create receives a standard configuration whose version-1 callback makes a table on first
        // open.
        SupportSQLiteOpenHelper helper = AdsCore.INSTANCE.create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name("ads.db").callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("create table seen (id integer)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
        // getWritableDatabase opens the database and runs onCreate, so the insert finds the table
        // and the named file then exists in the app's database folder.
        helper.getWritableDatabase().execSQL("insert into seen values (7)");
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("ads.db").exists());
        // Closed so the open database does not carry over into later tests.
        helper.close();
    }
}
