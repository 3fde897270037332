/*
 * Forwards a row click to the adapter's clickHandler with the position fixed when the row was
 * bound; clickHandler must be non-null.
 */
package app.adapter;

import android.view.View;

// click listener

public final class ItemClickListener implements View.OnClickListener {
	
	public final ItemListAdapter adapter;
	
	public final int position;
	
	public ItemClickListener(final ItemListAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		adapter.clickHandler.onItemClick(position);
	}
}
