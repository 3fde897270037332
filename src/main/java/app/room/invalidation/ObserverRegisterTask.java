/*
 * Connects a multi-instance invalidation client to its remote service. When the service is set, it
 * registers the client's callback under the client's name, stores the returned id in clientId,
 * then adds the client's observer to the local invalidation tracker. A null service makes the task
 * do nothing.
 */
package app.room.invalidation;

import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationService;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverRegisterTask implements Runnable {
    public final MultiInstanceInvalidationClient owner;

    public ObserverRegisterTask(MultiInstanceInvalidationClient client) {
        this.owner = client;
    }

    @Override
    public final void run() {
        MultiInstanceInvalidationClient client = this.owner;
        Intrinsics.checkNotNullParameter(client, "this$0");
        try {
            IMultiInstanceInvalidationService service = client.service;
            if (service != null) {
                // The observer is added only after registerCallback returns. A RemoteException skips both steps
                // without any report.
                client.clientId = service.registerCallback(client.callback, client.name);
                InvalidationTracker invalidationTracker = client.invalidationTracker;
                InvalidationTracker.Observer observer = client.observer;
                // observer is a late-initialised property. If this runs before observer is set,
                // the exception is thrown after the remote registration has already happened.
                if (observer != null) {
                    invalidationTracker.addObserver(observer);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
            }
        } catch (RemoteException unused) {
        }
    }
}
