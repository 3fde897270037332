package app.billing;

import android.content.Context;

/**
 * Holds the context and two callback slots, which start null.
 */
public final class AppState{
	public app.callback.DataChangeListener primaryCallback;
	public app.dialog.MessageHolder secondaryCallback;
	public final Context context;

	public AppState(Context context) {
		this.context = context;
	}
}
