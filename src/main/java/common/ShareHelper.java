/*
 * Builds a plain-text ACTION_SEND intent and starts it through the system chooser, which carries
 * the given title.
 */
package common;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the apps that take one. */
public final class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public final void share(String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK is added so the context need not be an activity.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
