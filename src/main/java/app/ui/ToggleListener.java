package app.ui;

import app.callback.EmptyStateCallback;

public final class ToggleListener implements EmptyStateCallback {
	public final CategoryFragment owner;

	public ToggleListener(final CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onEmptyChanged(final boolean isEmpty) {
        // Passes the empty state unchanged to the owner's empty view.
        this.owner.emptyView.setVisible(isEmpty);
	}
}
