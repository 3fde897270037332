package sync;

/** Told when a sync response has been applied. */
public interface SyncCallback {
}
