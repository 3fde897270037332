package app.room.invalidation;

import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.IMultiInstanceInvalidationService;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Stand-in for Room's MultiInstanceInvalidationClient, whose fields the invalidation tasks read
 * directly (Room keeps them private): its name, tracker, executor, client id, own observer, bound
 * service and service callback.
 */
public class MultiInstanceInvalidationClient {
    public final String name;
    public final InvalidationTracker invalidationTracker;
    public final Executor executor;
    public int clientId;
    public InvalidationTracker.Observer observer;
    public IMultiInstanceInvalidationService service;
    public final IMultiInstanceInvalidationCallback callback;

    public MultiInstanceInvalidationClient(String name, InvalidationTracker tracker, Executor executor) {
        this.name = name;
        this.invalidationTracker = tracker;
        this.executor = executor;
        // The constructor neither binds the service nor adds this observer to the tracker, unlike
        // Room, which does both once connected. service stays null until assigned.
        this.observer = new ClientObserver(tracker.tableNames);
        // Tables changed by another instance reach the local observers through the executor.
        this.callback = new IMultiInstanceInvalidationCallback.Stub() {
            @Override
            public void onInvalidation(String[] tables) {
                executor.execute(new TablesInvalidatedTask(MultiInstanceInvalidationClient.this, tables));
            }
        };
    }

    /** The client's own observer: hands the tables changed here to the service. */
    public final class ClientObserver extends InvalidationTracker.Observer {

        ClientObserver(String[] tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            IMultiInstanceInvalidationService service = MultiInstanceInvalidationClient.this.service;
            if (service != null) {
                try {
                    service.broadcastInvalidation(clientId, tables.toArray(new String[0]));
                } catch (RemoteException ignored) {
                    // the service is gone; the other instances miss this change
                }
            }
        }
    }
}
