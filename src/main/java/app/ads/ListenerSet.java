/*
 * Serves three unrelated roles, chosen by the constructor, with the three Object fields holding
 * different types in each: a billing holder that keeps a listener set and posts
 * ListenersClearedTask on the main thread once the set empties, an ad-adapter pairing with an
 * AdEventListener, and a callback for a JS engine load. onResult and removeListener cast the
 * fields to the types stored by one constructor only, so each must be called on an instance from
 * its matching constructor, or the casts throw ClassCastException.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import billing.ListenersClearedTask;

import app.support.LogUtil;

import app.ads.AdEventListener;

import adsinternal.EngineFlags;
import adsinternal.JsEngine;
import adsinternal.JsEngineManager;
import adsinternal.LoadedEngine;
import adsinternal.ResultListener;
import adsinternal.TraceEvent;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerSet implements Listener, ResultListener {
    public final Object listeners;
    public final Object primary;
    public final Object handler;

    /**
     * Billing role: the LinkedHashSet keeps listeners in insertion order and ignores duplicates,
     * and the handler is bound to the main looper so the cleared task runs on the UI thread.
     */
    public ListenerSet(com.android.billingclient.api.BillingClient primary) {
        this.primary = primary;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
    }

    public ListenerSet(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, AdEventListener eventListener) {
        this.primary = customEventAdapter;
        this.listeners = customEventAdapter2;
        this.handler = eventListener;
    }

    /**
     * JS engine role: handler holds the manager, listeners holds the newly loaded engine and
     * primary holds the trace event to report.
     */
    public ListenerSet(JsEngineManager manager, JsEngine engine, TraceEvent traceEvent) {
        this.handler = manager;
        this.listeners = engine;
        this.primary = traceEvent;
    }

    @Override
    public final void onResult(Object obj) {
        // The argument must be a LoadedEngine or this cast throws; the engine installed below
        // comes from the constructor, not from this argument.
        LoadedEngine loadedEngine = (LoadedEngine) obj;
        // The state reset, the marking of the old engine and the install of the new one all run
        // under the manager's lock, so other holders of that lock see them as one step.
        synchronized (((JsEngineManager) this.handler).lock) {
            ((JsEngineManager) this.handler).state = 0;
            // Only a different previous engine is marked destroyable; if the same engine is
            // delivered again it stays live.
            if (((JsEngineManager) this.handler).engine != null && (JsEngine) this.listeners != ((JsEngineManager) this.handler).engine) {
                LogUtil.logChunked("New JS engine is loaded, marking previous one as destroyable.");
                ((JsEngineManager) this.handler).engine.markDestroyable();
            }
            ((JsEngineManager) this.handler).engine = (JsEngine) this.listeners;
            // The trace is reported only when the reportLoads flag is on and the manager has a
            // reporter.
            if (((Boolean) EngineFlags.reportLoads.get()).booleanValue() && ((JsEngineManager) this.handler).reporter != null) {
                ((TraceEvent) this.primary).setSuccess(true);
                ((JsEngineManager) this.handler).reporter.report(((TraceEvent) this.primary).build());
            }
        }
    }

    public final void removeListener(Object listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((Set<?>) this.listeners).remove(listener);
        // Removing a listener that is absent still reaches this check, so the task is posted again
        // on each call while the set is empty.
        if (((Set<?>) this.listeners).size() == 0) {
            ((Handler) this.handler).post(new ListenersClearedTask(this));
        }
    }
}
