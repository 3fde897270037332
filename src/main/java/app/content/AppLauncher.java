/*
 * Builds ACTION_VIEW intents for store and web links and starts them. It falls back from the
 * installed app to the store app, and then to the web page. When nothing can handle the link, it
 * shows a snackbar.
 */
package app.content;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import listeners.WordsSource;

import listeners.SnackbarHost;

import melsarix.samorazvitie.R;

/** Opens another app, or its page in the store, and the store's subscriptions page. */
public final class AppLauncher {
    private final Context context;

    public AppLauncher(Context context) {
        this.context = context;
    }

    /** Starts the installed app; otherwise its store page, on the web when no store app answers. */
    public final void openPackage(String packageName, WordsSource host) {
        // A null result means the package is not installed or has no launchable activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            if (launch != null) {
                context.startActivity(launch);
                return;
            }
            try {
                context.startActivity(view("market://details?id=" + packageName));
            } catch (ActivityNotFoundException e) {
                // Reached when no app handles the market scheme, so the same page is opened as a
                // web address instead.
                context.startActivity(view("https://play.google.com/store/apps/details?id=" + packageName));
            }
        } catch (ActivityNotFoundException e) {
            // Without a host the failure passes silently.
            if (host != null) {
                host.showSnackbar(context.getString(R.string.google_play_not_found));
            }
        }
    }

    /** Opens the store's page of the app's subscription, where it is managed. */
    public final void launch(Activity activity) {
        try {
            // The activity must implement SnackbarHost, because the error path casts it without a
            // check.
            activity.startActivity(view("https://play.google.com/store/account/subscriptions?sku=premium&package="
                    + activity.getPackageName()));
        } catch (ActivityNotFoundException e) {
            ((SnackbarHost) activity).showSnackbar(activity.getString(R.string.google_play_not_found));
        }
    }

    private static Intent view(String url) {
        // NEW_TASK lets the intent start from a Context that is not an Activity, as openPackage's
        // context may be.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
