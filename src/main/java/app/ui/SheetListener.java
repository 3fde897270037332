/*
 * Holds the MaterialFragment given to it as the SearchPanel's listener.
 */
package app.ui;

import app.input.SearchPanel;

public final class SheetListener implements SearchPanel.Listener {
	public final MaterialFragment fragment;

	public SheetListener(final MaterialFragment fragment) {
		this.fragment = fragment;
	}
}
