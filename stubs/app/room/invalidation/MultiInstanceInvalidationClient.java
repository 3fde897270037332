package app.room.invalidation;

import android.os.RemoteException;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Stand-in for Room's MultiInstanceInvalidationClient, read under R8 names: its name (a), tracker
 * (b), executor (c), client id (d), own observer (e), bound service (f) and service callback (g).
 */
public class MultiInstanceInvalidationClient {
    public final String a;
    public final InvalidationTracker b;
    public final Executor c;
    public int d;
    public InvalidationTracker.Observer e;
    public IMultiInstanceInvalidationService f;
    public final IMultiInstanceInvalidationService.Callback g;

    public MultiInstanceInvalidationClient(String name, InvalidationTracker tracker, Executor executor) {
        this.a = name;
        this.b = tracker;
        this.c = executor;
        this.e = new a(tracker.tableNames);
        // Tables changed by another instance reach the local observers through the executor.
        this.g = tables -> executor.execute(new TablesInvalidatedTask(this, tables));
    }

    /** The client's own observer: hands the tables changed here to the service. */
    public final class a extends InvalidationTracker.Observer {

        a(String[] tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            IMultiInstanceInvalidationService service = f;
            if (service != null) {
                try {
                    service.broadcastInvalidation(d, tables.toArray(new String[0]));
                } catch (RemoteException ignored) {
                    // the service is gone; the other instances miss this change
                }
            }
        }
    }
}
