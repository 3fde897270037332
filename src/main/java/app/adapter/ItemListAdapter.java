/*
 * Binds a list of ArticleItem rows into a RecyclerView, with the mode string choosing both the row
 * layout and which fields get written. onCreateViewHolder inflates one layout per mode, and only
 * "statistics" has a header layout. onBindViewHolder fills the matching ItemViewHolder views. It
 * adds the shared AppConstants.textSizeOffset to every base text size and picks labels by
 * AppConstants.language. Each non-header row gets fresh click and long-click listeners that call
 * back through clickHandler with the row's position.
 */
package app.adapter;

import app.billing.AppConstants;
import app.model.ArticleItem;
import app.viewholder.ItemViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melsarix.samorazvitie.R;

import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter
{
	
	/**
	 * Receives taps from every non-header row; it must be assigned before the first tap, since
	 * both listeners dereference it without a null check.
	 */
	public app.callback.ItemClickListener clickHandler;
	/**
	 * Compared with exact equals in both create and bind, so "main" and "billboard main" never
	 * match each other; a null mode throws NullPointerException on the first row.
	 */
	public String mode;
	/**
	 * Held by reference, so item count, view type and bound data all read the caller's list at the
	 * moment of each call.
	 */
	public final List<ArticleItem> items;
	
	public ItemListAdapter(final String mode, final List<ArticleItem> items) {
		super();
		this.mode = mode;
		this.items = items;
	}
	
	@Override
	public final int getItemCount() {
		return this.items.size();
	}
	
	// Header rows use view type 1, all other rows view type 0.
	@Override
	public final int getItemViewType(final int position) {
		return this.items.get(position).isHeader ? 1 : 0;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
		int layoutResId;
		if (viewType == 1) {
			layoutResId = mode.equals("statistics") ? R.layout.item_statistics_date : 0;
		}
		else {
			// The ternary seeds the "main" layout or 0, and each check below overwrites it for its
			// own mode; equals matches only one exact string, so at most one check applies.
			layoutResId = mode.equals("main") ? R.layout.item_main : 0;
				if (mode.equals("billboard main")) {
					layoutResId = R.layout.item_main_billboard;
				}
				if (mode.equals("category")) {
					layoutResId = R.layout.item_category;
				}
				if (mode.equals("favourite")) {
					layoutResId = R.layout.item_favourite;
				}
				if (mode.equals("note")) {
					layoutResId = R.layout.item_note;
				}
				if (mode.equals("note category")) {
					layoutResId = R.layout.item_note_category;
				}
				if (mode.equals("statistics")) {
					layoutResId = R.layout.item_statistics;
				}
		}
		// attachToRoot is false so the parent's layout params are applied while RecyclerView
		// itself adds the row to the list.
		final View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
		return new ItemViewHolder(rowView);
	}
	
	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
		final ArticleItem articleItem = this.items.get(position);
		// Header rows are filled only in "statistics" mode and never get listeners, so tapping a
		// header calls nothing.
		if (this.getItemViewType(position) == 1) {
			if (mode.equals("statistics")) {
				itemViewHolder.titleView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.dateTitle);
			}
		}
		else {
			String categoryLabel;
			// Language value 1 picks the Cyrillic strings; any other value gets the English ones.
			if (AppConstants.language == 1) {
				categoryLabel = "Категория:";
			}
			else {
				categoryLabel = "Category:";
			}
			String minutesUnit;
			if (AppConstants.language == 1) {
				minutesUnit = "мин";
			}
			else {
				minutesUnit = "min";
			}
			if (mode.equals("main")) {
				// Text sizes are base values plus the shared offset, in scaled pixels: an offset
				// of 2 makes this 18.
				itemViewHolder.titleView.setTextSize(16 + AppConstants.textSizeOffset);
				itemViewHolder.counterView.setTextSize(16 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.name);
				// The first row always shows its counter: count 12 with newCount 3 reads "12 /
				// +3", and with newCount 0 just "12".
				if (position == 0) {
					// Visibility is set in every branch because a recycled holder keeps whatever
					// state its previous row left.
					itemViewHolder.counterView.setVisibility(View.VISIBLE);
					if (articleItem.newCount <= 0) {
						itemViewHolder.counterView.setText(String.valueOf(articleItem.count));
					}
					else {
						final TextView counterView = itemViewHolder.counterView;
						final StringBuilder sb = new StringBuilder();
						sb.append(articleItem.count);
						sb.append(" / +");
						sb.append(articleItem.newCount);
						counterView.setText(sb.toString());
					}
				}
				else if (articleItem.newCount <= 0) {
					itemViewHolder.counterView.setVisibility(View.INVISIBLE);
				}
				else {
					itemViewHolder.counterView.setVisibility(View.VISIBLE);
					final TextView counterView = itemViewHolder.counterView;
					final StringBuilder sb2 = new StringBuilder();
					sb2.append('+');
					sb2.append(articleItem.newCount);
					counterView.setText(sb2.toString());
				}
			}
			if (mode.equals("billboard main")) {
				// The existing params object is changed in place. Placeholders get
				// AppConstants.screenWidth, and others get WRAP_CONTENT.
				final ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
				itemViewHolder.titleView.setText(articleItem.name);
				if (articleItem.placeholder) {
					layoutParams.width = AppConstants.screenWidth;
				}
				else {
					layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
			}
			// Category rows fill the most fields: texts, counts, duration, the server badge and
			// four state indicators.
			if (mode.equals("category")) {
				itemViewHolder.titleView.setTextSize(18 + AppConstants.textSizeOffset);
				itemViewHolder.descriptionView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.categoryLabelView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.categoryView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.countView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.summaryView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.durationView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.name);
				itemViewHolder.descriptionView.setText(articleItem.text);
				itemViewHolder.categoryLabelView.setText(categoryLabel);
				itemViewHolder.categoryView.setText(articleItem.category);
				itemViewHolder.countView.setText(String.valueOf(articleItem.count));
				itemViewHolder.summaryView.setText(articleItem.summary);
				// With minutes 5 and English labels this reads "(5 min)".
				itemViewHolder.durationView.setText(new StringBuilder("(").append(articleItem.minutes).append(" ").append(minutesUnit).append(")")
						.toString());
				if (articleItem.onServer) {
					itemViewHolder.badgeView.setVisibility(View.VISIBLE);
				}
				else {
					// GONE removes the badge from layout entirely, unlike the INVISIBLE counter in
					// "main" mode.
					itemViewHolder.badgeView.setVisibility(View.GONE);
				}
				if (articleItem.isViewed) {
					itemViewHolder.viewedIcon.setImageResource(R.drawable.ic_view_active);
				}
				else {
					itemViewHolder.viewedIcon.setImageResource(R.drawable.ic_view);
				}
				if (articleItem.isFavourite) {
					itemViewHolder.favouriteIcon.setImageResource(R.drawable.ic_star_blue_active);
				}
				else {
					itemViewHolder.favouriteIcon.setImageResource(R.drawable.ic_star_gray);
				}
				if (articleItem.hasNote) {
					itemViewHolder.noteIcon.setImageResource(R.drawable.ic_note_active);
				}
				else {
					itemViewHolder.noteIcon.setImageResource(R.drawable.ic_note);
				}
				if (articleItem.isHighlighted) {
					itemViewHolder.highlightView.setVisibility(View.VISIBLE);
				}
				else {
					itemViewHolder.highlightView.setVisibility(View.GONE);
				}
			}
			// Favourite rows match category rows except that the category texts use 14 instead of
			// 13, and neither the badge nor the favourite icon is set.
			if (mode.equals("favourite")) {
				itemViewHolder.titleView.setTextSize(18 + AppConstants.textSizeOffset);
				itemViewHolder.descriptionView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.categoryLabelView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.categoryView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.countView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.summaryView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.durationView.setTextSize(13 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.name);
				itemViewHolder.descriptionView.setText(articleItem.text);
				itemViewHolder.categoryLabelView.setText(categoryLabel);
				itemViewHolder.categoryView.setText(articleItem.category);
				itemViewHolder.countView.setText(String.valueOf(articleItem.count));
				itemViewHolder.summaryView.setText(articleItem.summary);
				itemViewHolder.durationView.setText(new StringBuilder("(").append(articleItem.minutes).append(" ").append(minutesUnit).append(")")
						.toString());
				if (articleItem.isViewed) {
					itemViewHolder.viewedIcon.setImageResource(R.drawable.ic_view_active);
				}
				else {
					itemViewHolder.viewedIcon.setImageResource(R.drawable.ic_view);
				}
				if (articleItem.hasNote) {
					itemViewHolder.noteIcon.setImageResource(R.drawable.ic_note_active);
				}
				else {
					itemViewHolder.noteIcon.setImageResource(R.drawable.ic_note);
				}
				if (articleItem.isHighlighted) {
					itemViewHolder.highlightView.setVisibility(View.VISIBLE);
				}
				else {
					itemViewHolder.highlightView.setVisibility(View.GONE);
				}
			}
			// Note rows show only a title and a count.
			if (mode.equals("note")) {
				itemViewHolder.titleView.setTextSize(16 + AppConstants.textSizeOffset);
				itemViewHolder.countView.setTextSize(16 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.name);
				itemViewHolder.countView.setText(String.valueOf(articleItem.count));
			}
			// Note category rows show title, text and the viewed, favourite and highlight states,
			// with no count or category.
			if (mode.equals("note category")) {
				itemViewHolder.titleView.setTextSize(18 + AppConstants.textSizeOffset);
				itemViewHolder.descriptionView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.name);
				itemViewHolder.descriptionView.setText(articleItem.text);
				if (articleItem.isViewed) {
					itemViewHolder.viewedIcon.setImageResource(R.drawable.ic_view_active);
				}
				else {
					itemViewHolder.viewedIcon.setImageResource(R.drawable.ic_view);
				}
				if (articleItem.isFavourite) {
					itemViewHolder.favouriteIcon.setImageResource(R.drawable.ic_star_blue_active);
				}
				else {
					itemViewHolder.favouriteIcon.setImageResource(R.drawable.ic_star_gray);
				}
				if (articleItem.isHighlighted) {
					itemViewHolder.highlightView.setVisibility(View.VISIBLE);
				}
				else {
					itemViewHolder.highlightView.setVisibility(View.GONE);
				}
			}
			if (mode.equals("statistics")) {
				itemViewHolder.titleView.setTextSize(16 + AppConstants.textSizeOffset);
				itemViewHolder.categoryView.setTextSize(12 + AppConstants.textSizeOffset);
				itemViewHolder.statisticsView.setTextSize(14 + AppConstants.textSizeOffset);
				itemViewHolder.titleView.setText(articleItem.name);
				itemViewHolder.categoryView.setText(articleItem.category);
				// The time string is shown exactly as stored on the item.
				itemViewHolder.statisticsView.setText(articleItem.time);
			}
			// New listeners replace the previous ones on every bind, so the captured position
			// always matches the item just bound here.
			itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
			itemViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
		}
	}
}
