package app.room.invalidation;

import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers with the remote service, then adds the local observer to the tracker.
 */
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
            IMultiInstanceInvalidationService service = client.f;
            // When no service is bound, nothing is registered.
            if (service != null) {
                // The observer is added only after v1 returns. A RemoteException skips both steps
                // without any report.
                client.d = service.v1(client.g, client.a);
                InvalidationTracker invalidationTracker = client.b;
                InvalidationTracker.Observer observer = client.e;
                if (observer != null) {
                    invalidationTracker.a(observer);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
            }
        } catch (RemoteException unused) {
        }
    }
}
