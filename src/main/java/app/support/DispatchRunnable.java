/*
 * Runs one deferred action chosen by type: 0 executes a TaskWorker, 1 refreshes a Refreshable, and
 * any other value sends ResultFactory.create(4, null, null) to a ResponseHolder's listener.
 */
package app.support;

import ads.Refreshable;
import ads.ResponseHolder;
import ads.ResultFactory;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public DispatchRunnable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // payload must match type, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                ((TaskWorker) this.payload).execute();
                return;
            case 1:
                ((Refreshable) this.payload).refresh();
                return;
            default:
                ((ResponseHolder) this.payload).request.listener.onResult(ResultFactory.create(4, null, null));
                return;
        }
    }
}
