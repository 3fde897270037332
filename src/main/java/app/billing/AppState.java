package app.billing;

import android.content.Context;

/**
 * Holds the context and two callback slots, which start null.
 */
public final class AppState{
	public data.DataChangeListener primaryCallback;
	public sync.SyncCallback secondaryCallback;
	public final Context context;

	public AppState(Context context) {
		this.context = context;
	}
}
