package app.ui;

import hosts.ToggleCallback;

public final class ToggleListener implements ToggleCallback {
	public final CategoryFragment owner;

	public ToggleListener(final CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onToggled(final boolean enabled) {
        // Passes the toggle state unchanged to the owner's presenter.
        this.owner.presenter.setToggled(enabled);
	}
}
