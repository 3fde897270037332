/*
 * Looks up every view a list row might use once, when the holder is made, so binding a recycled
 * row needs no further lookups. One holder class serves all row layouts, and a view missing from
 * the inflated layout is left null. Code that binds a row must therefore check for null, or touch
 * only the views of that row's kind.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melsarix.samorazvitie.R;

/** The views of a list row; those its layout lacks stay null. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView, counterView, descriptionView, categoryLabelView, categoryView, countView,
            summaryView, durationView, statisticsView;
    public final ImageView viewedIcon, favouriteIcon, noteIcon;
    public final View badgeView, highlightView;

    public ItemViewHolder(View view) {
        // super must run first; it stores the row view as itemView.
        super(view);
        titleView = view.findViewById(R.id.textViewTitle);
        counterView = view.findViewById(R.id.textViewCounter);
        descriptionView = view.findViewById(R.id.textViewDescription);
        categoryLabelView = view.findViewById(R.id.textViewCategoryLabel);
        categoryView = view.findViewById(R.id.textViewCategory);
        countView = view.findViewById(R.id.textViewCount);
        summaryView = view.findViewById(R.id.textViewSummary);
        durationView = view.findViewById(R.id.textViewDuration);
        statisticsView = view.findViewById(R.id.textViewStatistics);
        viewedIcon = view.findViewById(R.id.imageViewViewed);
        favouriteIcon = view.findViewById(R.id.imageViewFavourite);
        noteIcon = view.findViewById(R.id.imageViewNote);
        badgeView = view.findViewById(R.id.viewBadge);
        highlightView = view.findViewById(R.id.viewHighlight);
    }
}
