/*
 * Gives screens one set of helpers bound to a context. Each getter creates its helper on the first
 * call and returns that same object afterwards, so state inside a helper lasts as long as this
 * editor. shareHelper and values are not created here; callers assign them directly.
 */
package app.content;

import android.content.Context;

import app.billing.PreferenceStore;
import app.billing.ValuesHolder;

import common.ShareHelper;

import links.LinkOpener;

/** The screens' tools, each created on first request. */
public final class ContentEditor {
    public final Context context;
    public ShareHelper shareHelper;
    public ValuesHolder values;
    private PreferenceStore preferences;
    private NetworkChecker network;
    private AppLauncher appLauncher;
    private LinkOpener linkOpener;
    private FileCleaner cleaner;

    public ContentEditor(Context context) {
        this.context = context;
    }

    public final PreferenceStore getPreferences() {
        // Built only when first asked for, so a screen that never needs the preferences never
        // constructs them.
        if (preferences == null) {
            preferences = new PreferenceStore(context);
        }
        return preferences;
    }

    public final NetworkChecker getNetwork() {
        if (network == null) {
            network = new NetworkChecker(context);
        }
        return network;
    }

    public final AppLauncher getAppLauncher() {
        if (appLauncher == null) {
            appLauncher = new AppLauncher(context);
        }
        return appLauncher;
    }

    public final LinkOpener links() {
        if (linkOpener == null) {
            linkOpener = new LinkOpener(context);
        }
        return linkOpener;
    }

    public final FileCleaner fileCleaner() {
        if (cleaner == null) {
            // FileCleaner takes no context, so it is built with no arguments.
            cleaner = new FileCleaner();
        }
        return cleaner;
    }
}
