/*
 * Wraps the running sync job as a SyncCallback, so the syncer gets a path back to the service.
 */
package job;

import melsarix.samorazvitie.basic.service.ServerJobService;

import sync.SyncCallback;

/** Hands an applied sync response back to the job that fetched it. */
public final class SyncJobHolder implements SyncCallback {
    public final ServerJobService service;

    public SyncJobHolder(ServerJobService service) {
        this.service = service;
    }
}
