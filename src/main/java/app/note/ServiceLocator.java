/*
 * Holds a context and hands out a DatabaseAccess, SettingsStore, ContentEditor and ViewUtils, each
 * built on a getter call while its field is null and then returned as the same instance. The
 * fields are public, so a value set from outside replaces what the getter would build.
 * replaceFragment is a static helper that swaps the fragment in the container view and records the
 * change on the back stack.
 */
package app.note;

import app.billing.ViewUtils;
import app.content.ContentEditor;
import app.content.DatabaseAccess;
import app.content.SettingsStore;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import melsarix.samorazvitie.R;

public final class ServiceLocator {
    public ContentEditor cacheHelper;
    public ViewUtils viewUtils;
    public SettingsStore settings;
    public DatabaseAccess database;
    public final Context context;

    // Replaces the container's fragment and adds the transaction to the back stack under the tag
    public static void replaceFragment(FragmentManager manager, Fragment fragment, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Removes the fragments in R.id.container and adds this one under the tag.
        transaction.replace(R.id.container, fragment, tag);
        // If adding to the back stack is not allowed, the transaction is not committed and
        // IllegalStateException is thrown.
        if (transaction.isAddToBackStackAllowed()) {
            transaction.addToBackStack(tag);
            // commit schedules the transaction rather than running it at once.
            transaction.commit();
            return;
        }
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
    }

    public final DatabaseAccess getDatabase() {
        if (this.database == null) {
            this.database = new DatabaseAccess(this.context);
        }
        return this.database;
    }

    public final SettingsStore getSettings() {
        if (this.settings == null) {
            this.settings = new SettingsStore(this.context);
        }
        return this.settings;
    }

    public final ContentEditor getCacheHelper() {
        if (this.cacheHelper == null) {
            this.cacheHelper = new ContentEditor(this.context);
        }
        return this.cacheHelper;
    }

    public final ViewUtils getViewUtils() {
        if (this.viewUtils == null) {
            this.viewUtils = new ViewUtils();
        }
        return this.viewUtils;
    }

    /**
     * Only the context is set; every helper is built from it on first request.
     */
    public ServiceLocator(Context context) {
        this.context = context;
    }
}
