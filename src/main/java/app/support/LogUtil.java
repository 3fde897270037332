package app.support;

import android.util.Log;

import ads.BooleanFlag;
import ads.LogBase;

import java.util.Iterator;

public final class LogUtil extends LogBase {
	
	/**
	 * Needs both loggability at level VERBOSE and the flag set to true.
	 */
	public static boolean isEnabled() {
		return LogBase.isLoggable(Log.VERBOSE) && (Boolean) BooleanFlag.setting.get();
	}
	
    public static void logChunked(String message) {
        // Only messages longer than 4000 characters are split.
        if (isEnabled() && message != null && message.length() > 4000) {
            Iterator iterator = LogBase.splitter.split(message);
            // the chunks are only walked through; nothing is written
            while (iterator.hasNext()) {
                iterator.next();
            }
        }
    }
}
