package app.work;

import android.content.Context;

import app.data.DatabaseOpenHelper;
import app.sqlite.OpenHelper;

/**
 * Creates database open helpers and requires every configuration to name its database.
 */
public final class NoBackupOpenHelperFactory implements OpenHelper.Factory
    {
        
    		public final Context context;
    		
        public NoBackupOpenHelperFactory(Context context) {
		   this.context = context;
		}

        @Override
		 public final OpenHelper create(final OpenHelper.Configuration configuration)
        {
    			 final Context context = this.context;
            final String name = configuration.name;
            final OpenHelper.Callback callback = configuration.callback;
            // Both a null and an empty name count as missing. Either one throws
            // IllegalArgumentException instead of returning a helper.
            boolean emptyName = true;
            if (name != null && name.length() != 0) {
                emptyName = false;
            }
            if (!emptyName) {
                return new DatabaseOpenHelper(context, name, callback, true, true);
            }
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
    }
