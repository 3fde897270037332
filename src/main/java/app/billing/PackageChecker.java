/*
 * Keeps only the context it was created with, as a final field that callers read.
 */
package app.billing;

import android.content.Context;

/** The context the main screen checks the other apps' packages through. */
public final class PackageChecker {
    public final Context context;

    public PackageChecker(Context context) {
        this.context = context;
    }
}
