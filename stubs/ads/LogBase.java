package ads;

import android.util.Log;

import com.google.common.base.Splitter;

import java.util.Iterator;

/**
 * Stand-in for an ads SDK internal logger base (the SDK can't be had): whether its tag logs at a
 * level, and a splitter that cuts a long message into the 4000-character pieces a log line holds.
 */
public class LogBase {
    public static final String TAG = "Ads";
    public static final Chunks splitter = new Chunks(4000);

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    /** Cuts text into pieces of at most a given length. */
    public static final class Chunks {
        private final Splitter splitter;

        Chunks(int length) {
            this.splitter = Splitter.fixedLength(length);
        }

        public Iterator<String> split(String text) {
            return splitter.split(text).iterator();
        }
    }
}
