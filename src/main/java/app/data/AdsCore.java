/*
 * Static helpers for the ads code: a Visibility transition built from an AnimationSpec, executor
 * and app-open loader choice driven by FlagStore flags, and future combinators. Each combinator
 * builds an output future, registers it on the input future through wrapExecutor, and returns it.
 * An instance also acts as the SQLite open-helper factory, as a session-closed callback that
 * unregisters JavaScript event handlers, as an empty end listener, and as a factory that resolves
 * a ValueRef. The class has no instance state, so INSTANCE, NO_OP_LISTENER and the int constructor
 * all give equivalent objects.
 */
package app.data;

import android.content.Context;

import ads.AdExecutor;
import ads.AdExecutors;
import ads.AdFormat;
import ads.AdLoadCallback;
import ads.AdRequestParams;
import ads.AdSettings;
import ads.AdapterFactory;
import ads.AdapterLoader;
import ads.AppOpenLoader;
import ads.AsyncFunctionFuture;
import ads.BaseFuture;
import ads.CachedAdLoader;
import ads.CallableFuture;
import ads.CallbackRunner;
import ads.CombinedFuture;
import ads.ConfigValue;
import ads.EmptyAdLoader;
import ads.EventHandler;
import ads.ExecutorAdLoader;
import ads.Flags;
import ads.FunctionFuture;
import ads.ImmediateFuture;
import ads.JsSession;
import ads.JsSessionImpl;
import ads.ListenerExecutor;
import ads.LoaderBundle;
import ads.LoggingCallback;
import ads.SessionCallback;
import ads.SharedFactory;
import ads.TaggedCallback;
import ads.TimeoutFuture;
import ads.TimeoutTrigger;
import ads.TypedAsyncFunctionFuture;
import ads.TypedFunctionFuture;
import ads.WrappedAdLoader;

import anim.FadeEffect;
import anim.ScaleEffect;
import anim.SlideEffect;

import app.support.LogUtil;
import app.support.SharedSettings;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.transition.Visibility;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.Uninterruptibles;

import deps.ValueFactory;
import deps.ValueRef;

import events.EndListener;

import app.expression.Expression;
import app.expression.ExpressionResolver;

import flags.FlagStore;

import services.AppComponents;

import ui.AnimationSpec;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;

public final class AdsCore implements SupportSQLiteOpenHelper.Factory, SessionCallback, EndListener, ValueFactory {
    public static final ConfigValue defaultConfig = new ConfigValue(0);
    public static final AdsCore INSTANCE = new AdsCore();
    public static final SharedFactory sharedFactory = new SharedFactory();
    public static final AdsCore NO_OP_LISTENER = new AdsCore();

    public AdsCore() {
    }

    // Ordinal 1 slides, 2 scales, 5 has no effect, every other kind fades.
    public static final Visibility createEffect(AnimationSpec config, boolean primary, ExpressionResolver snapshot) {
        Visibility effect;
        switch (config.type.evaluate(snapshot).ordinal()) {
            case 1: {
                // The primary flag chooses which value comes first. The first value is clamped to
                // -1..1 with default -1; the other is clamped the same way with default 0. For
                // example, primary with primaryValue 2.5 and no secondaryValue gives
                // SlideEffect(1, 0).
                Expression<Double> firstExpression = primary ? config.primaryValue : config.secondaryValue;
                Double firstValue = firstExpression != null ? firstExpression.evaluate(snapshot) : null;
                Float first = firstValue != null
                        ? RangesKt.coerceIn((float) firstValue.doubleValue(), -1.0f, 1.0f) : null;
                Expression<Double> secondExpression = primary ? config.secondaryValue : config.primaryValue;
                Double secondValue = secondExpression != null ? secondExpression.evaluate(snapshot) : null;
                Float second = secondValue != null
                        ? RangesKt.coerceIn((float) secondValue.doubleValue(), -1.0f, 1.0f) : null;
                effect = new SlideEffect(first != null ? first.floatValue() : -1.0f,
                        second != null ? second.floatValue() : 0.0f);
                break;
            }
            case 2: {
                Expression<Double> expression = primary ? config.primaryValue : config.secondaryValue;
                Double value = expression != null ? expression.evaluate(snapshot) : null;
                Float scale = null;
                if (value != null) {
                    float raw = (float) value.doubleValue();
                    // Negative scales become 0 and there is no upper bound. A missing value gives
                    // 1, and the last two arguments are always 0.5.
                    scale = !(raw < 0.0f) ? raw : 0.0f;
                }
                effect = new ScaleEffect(scale != null ? scale.floatValue() : 1.0f, 0.5f, 0.5f);
                break;
            }
            case 3:
            case 4:
            default: {
                Expression<Double> expression = primary ? config.primaryValue : config.secondaryValue;
                Double value = expression != null ? expression.evaluate(snapshot) : null;
                // Alpha is clamped to 0..1 with default 1. The mode is IN for primary and OUT
                // otherwise.
                Float alpha = value != null
                        ? RangesKt.coerceIn((float) value.doubleValue(), 0.0f, 1.0f) : null;
                effect = new FadeEffect(alpha != null ? alpha.floatValue() : 1.0f);
                effect.setMode(!primary ? Visibility.MODE_OUT : Visibility.MODE_IN);
                break;
            }
            // Switch labels are matched by value, so ordinal 5 still yields null even though it
            // follows default; callers must handle a null effect.
            case 5:
                effect = null;
                break;
        }
        return effect;
    }

    public static AdExecutor selectAdPolicy() {
        // SEQUENTIAL_EXECUTOR takes priority over SHARED_EXECUTOR when both are true. With neither
        // set, DEFAULT is returned.
        if (((Boolean) FlagStore.INSTANCE.values.get(Flags.SEQUENTIAL_EXECUTOR)).booleanValue()) {
            return AdExecutors.SEQUENTIAL;
        }
        if (((Boolean) FlagStore.INSTANCE.values.get(Flags.SHARED_EXECUTOR)).booleanValue()) {
            return AdExecutors.SHARED;
        }
        return AdExecutors.DEFAULT;
    }

    public static AppOpenLoader createAppOpenLoader(final Context context, AdRequestParams params, AdapterFactory adapter) {
        AdSettings config;
        // When CACHED_SETTINGS is off, the adSettings field is read directly under the helper's
        // lock. A null config counts as test mode off.
        if (((Boolean) FlagStore.INSTANCE.values.get(Flags.CACHED_SETTINGS)).booleanValue()) {
            config = AppComponents.current.settings.get().getAdSettings();
        } else {
            SharedSettings helper = AppComponents.current.settings.get();
            synchronized (helper.lock) {
                config = helper.adSettings;
            }
        }
        final boolean testMode = config != null && config.testMode;
        int preloadCount = ((Number) FlagStore.INSTANCE.values.get(Flags.APP_OPEN_PRELOAD_COUNT)).intValue();
        // The preload loader is built only when APP_OPEN_PRELOAD_COUNT is positive; otherwise, or
        // when the gate blocks it, an EmptyAdLoader is returned. The count itself is not passed
        // on; the limit comes from the loader's options.
        if (preloadCount > 0) {
            // The gate flag limits preloading to test mode when it is on.
            if (!((Boolean) FlagStore.INSTANCE.values.get(Flags.APP_OPEN_NEEDS_TEST_MODE)).booleanValue() || testMode) {
                AdLoadCallback onAdLoadedCallback = new AdLoadCallback();
                // bundle.loader is cast to AdapterLoader, so the adapter must return that type
                // here. The ExecutorAdLoader and the CachedAdLoader both use the SHARED executor.
                LoaderBundle bundle = adapter.create(AdFormat.AppOpen, context, params, new TaggedCallback(6, onAdLoadedCallback));
                AdExecutor executor = AdExecutors.SHARED;
                return new CachedAdLoader(new WrappedAdLoader(new EmptyAdLoader()), new ExecutorAdLoader(bundle.loader, executor),
                        bundle.source, ((AdapterLoader) bundle.loader).options.limit, executor);
            }
        }
        return new EmptyAdLoader();
    }

    public static CombinedFuture immediateAllAsList(List futures) {
        // getClass() acts as a null check on the list. ImmutableList.copyOf also rejects null
        // elements and detaches the result from later changes to the caller's list.
        futures.getClass();
        ImmutableList copy = ImmutableList.copyOf(futures);
        return new CombinedFuture(true, copy);
    }

    @Override
    public final void onSessionClosed(Object session) {
        // The casts require a JsSessionImpl. Each stored key and handler pair is logged and
        // removed from the engine. The set is then cleared, so a second close finds nothing to
        // remove.
        JsSession jsSession = (JsSession) session;
        LogUtil.logChunked("Ending javascript session.");
        JsSessionImpl sessionImpl = (JsSessionImpl) jsSession;
        for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) sessionImpl.handlers) {
            LogUtil.logChunked("Unregistering eventhandler: ".concat(String.valueOf(((EventHandler) entry.getValue()).toString())));
            sessionImpl.engine.removeHandler((String) entry.getKey(), (EventHandler) entry.getValue());
        }
        sessionImpl.handlers.clear();
    }

    public AdsCore(int ignored) {
    }

    public static void addLogging(ListenableFuture future, String message) {
        addCallback(future, new LoggingCallback(message), AdExecutors.CALLBACK);
    }

    public static Executor wrapExecutor(Executor executor, BaseFuture listener) {
        executor.getClass();
        // The direct executor is returned as is. Any other executor is wrapped in a
        // ListenerExecutor tied to the output future.
        if (executor == MoreExecutors.directExecutor()) {
            return executor;
        }
        return new ListenerExecutor(executor, listener);
    }

    public static TypedFunctionFuture transformWithExecutor(ListenableFuture inputFuture, Class exceptionType, Function function, Executor executor) {
        TypedFunctionFuture output = new TypedFunctionFuture(inputFuture, exceptionType, function);
        // The output future is itself the listener, so it runs once inputFuture completes, on the
        // wrapped executor.
        inputFuture.addListener(output, wrapExecutor(executor, output));
        return output;
    }

    public static TypedAsyncFunctionFuture catchingWithExecutor(ListenableFuture inputFuture, Class exceptionType, AsyncFunction fallback, Executor executor) {
        TypedAsyncFunctionFuture output = new TypedAsyncFunctionFuture(inputFuture, exceptionType, fallback);
        inputFuture.addListener(output, wrapExecutor(executor, output));
        return output;
    }

    public static ImmediateFuture immediateResult(Object result) {
        // Every null result shares the single ImmediateFuture.NULL instance instead of allocating
        // a new one.
        if (result == null) {
            return ImmediateFuture.NULL;
        }
        return new ImmediateFuture(result);
    }

    public static CallableFuture executeAsync(Callable callable, Executor executor) {
        CallableFuture task = new CallableFuture(callable);
        // The task is handed to executor at once, and the returned future is that same object.
        executor.execute(task);
        return task;
    }

    public static FunctionFuture catchingAsync(ListenableFuture inputFuture, Function function, Executor executor) {
        // Here the function is null-checked, while transformAsync checks the executor instead.
        function.getClass();
        FunctionFuture output = new FunctionFuture(inputFuture, function);
        inputFuture.addListener(output, wrapExecutor(executor, output));
        return output;
    }

    public static AsyncFunctionFuture transformAsync(ListenableFuture inputFuture, AsyncFunction function, Executor executor) {
        executor.getClass();
        AsyncFunctionFuture output = new AsyncFunctionFuture(inputFuture, function);
        inputFuture.addListener(output, wrapExecutor(executor, output));
        return output;
    }

    public static ListenableFuture withTimeout(ListenableFuture future, long timeout, TimeUnit timeUnit, ScheduledExecutorService scheduledExecutorService) {
        // A finished input is returned unchanged and no timer is scheduled. Otherwise the
        // TimeoutTrigger is both scheduled after timeout and added as a direct listener on the
        // input, so it runs when either happens. The scheduled handle is kept in output.timer.
        if (future.isDone()) {
            return future;
        }
        TimeoutFuture output = new TimeoutFuture(future);
        TimeoutTrigger task = new TimeoutTrigger(output);
        output.timer = scheduledExecutorService.schedule(task, timeout, timeUnit);
        future.addListener(task, MoreExecutors.directExecutor());
        return output;
    }

    public static Object getDoneResult(Future future) throws ExecutionException {
        // getUninterruptibly cannot block on a finished future; a failed future throws
        // ExecutionException. An unfinished one throws IllegalStateException whose message
        // includes the future's toString.
        if (future.isDone()) {
            return Uninterruptibles.getUninterruptibly(future);
        }
        String format = "Future was expected to be done: %s";
        format = Strings.lenientFormat(format, future);
        throw new IllegalStateException(format);
    }

    public static Object getUncheckedResult(ListenableFuture future) {
        try {
            // Blocks until completion and ignores interrupts. A cancelled future throws
            // CancellationException, which is not caught here.
            return Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException executionException) {
            // An Error cause is rethrown as ExecutionError, and any other cause as
            // UncheckedExecutionException, so callers can tell the two apart.
            Throwable cause = executionException.getCause();
            if (cause instanceof Error) {
                throw new ExecutionError((Error) cause);
            }
            throw new UncheckedExecutionException(cause);
        }
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        // getClass() rejects a null callback before registration. The CallbackRunner then runs on
        // executor after the future completes.
        callback.getClass();
        future.addListener(new CallbackRunner(future, callback), executor);
    }

    @Override
    public void onEnd() {
    }

    @Override
    public final Object extractValue(ValueRef ref) {
        return ref.resolve();
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Every configuration field, including the no-backup and data-loss options, is passed
        // through unchanged.
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback,
                configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery);
    }
}
