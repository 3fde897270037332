package app.billing;

import android.content.Context;

/**
 * Holds the context, and the listener and message holder of the note being saved, which start null.
 */
public final class AppState{
	public app.callback.DataChangeListener listener;
	public app.dialog.MessageHolder messageHolder;
	public final Context context;

	public AppState(Context context) {
		this.context = context;
	}
}
