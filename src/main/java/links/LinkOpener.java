/*
 * Starts an ACTION_VIEW intent for the URL, and shows the given message through the host when no
 * app handles it.
 */
package links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import hosts.LinkHost;

/** Opens a web or store link; the host is told when no app can open it. */
public final class LinkOpener {
    public final Context context;

    public LinkOpener(Context context) {
        this.context = context;
    }

    public final void openUrl(String url, String notFoundMessage, LinkHost host) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // With a null host the failure passes without a message.
            if (host != null) {
                host.showSnackbar(notFoundMessage);
            }
        }
    }
}
