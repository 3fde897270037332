/*
 * Passes a long click and its bound position to the adapter's clickHandler; returning false leaves
 * the event unconsumed, so a plain click can follow.
 */
package app.adapter;

import android.view.View;

// long click listener

public final class ItemLongClickListener
implements View.OnLongClickListener 
{
	public final ItemListAdapter adapter;
	
	public final int position;
	
	public ItemLongClickListener(final ItemListAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		adapter.clickHandler.onItemLongClick(position);
		return false;
	}
}
