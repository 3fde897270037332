package app.room.invalidation;

import android.os.RemoteException;

/**
 * Stand-in for Room's multi-instance invalidation service (an AIDL interface), read under R8
 * names: the service that links the database instances of several processes.
 */
public interface IMultiInstanceInvalidationService {

    /** registerCallback: returns the id the service gives the registering client. */
    int v1(Callback callback, String name) throws RemoteException;

    /** Hands the tables one client changed to the service, for the other clients. */
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    /** What the service calls with the tables another instance changed. */
    interface Callback {
        void onInvalidation(String[] tables);
    }
}
