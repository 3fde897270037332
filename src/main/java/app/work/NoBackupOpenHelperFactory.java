/*
 * Builds framework SQLite open helpers for one fixed Context, taking only the name and callback
 * from each configuration.
 */
package app.work;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class NoBackupOpenHelperFactory implements SupportSQLiteOpenHelper.Factory
    {
        
    		public final Context context;
    		
        public NoBackupOpenHelperFactory(Context context) {
		   this.context = context;
		}

        @Override
		 public final SupportSQLiteOpenHelper create(final SupportSQLiteOpenHelper.Configuration configuration)
        {
            final String name = configuration.name;
            final SupportSQLiteOpenHelper.Callback callback = configuration.callback;
            boolean emptyName = true;
            // A null or empty name, which the configuration uses for an in-memory database, is
            // rejected with IllegalArgumentException before any helper is built.
            if (name != null && name.length() != 0) {
                emptyName = false;
            }
            if (!emptyName) {
                // Both boolean flags are always passed as true, whatever else the configuration
                // holds.
                return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
            }
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
    }
