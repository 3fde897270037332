package app.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.zzfts;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the Play services ads loader that asks the Play services signal service for an
 * answer. That service isn't on this device: the connection fails at once and, as a failed
 * connection does, the loader queues the "unavailable" answer (version 1, status 1).
 */
public class TimeoutLoader {

    public final BlockingQueue<zzfts> results = new LinkedBlockingQueue<>();

    /** When the load started, in ms. */
    public final long session = System.currentTimeMillis();

    public TimeoutLoader(Context context, int timeToCheck, String urlToDownload, String cacheBaseDir,
                         Listener listener) {
        // All constructor arguments are ignored, and the unavailable answer is queued before the
        // constructor returns rather than after a connection attempt.
        results.add(new zzfts(1, 1, null));
    }

    /** Logs an event code with the time since the load started. */
    public void report(int code, long start, Throwable error) {
        Log.d("TimeoutLoader", code + " after " + (System.currentTimeMillis() - start) + " ms", error);
    }
}
