/*
 * Keeps only the context it was created with, as a final field that callers read.
 */
package app.billing;

import android.content.Context;

/** The context the main screen sets the load-now alarm through. */
public final class ReminderScheduler {
    public final Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
    }
}
