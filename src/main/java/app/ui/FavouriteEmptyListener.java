/*
 * Forwards each emptiness change to the empty state view given at construction, so the view's
 * visibility follows the isEmpty flag.
 */
package app.ui;

import app.callback.EmptyStateCallback;
import app.list.EmptyStateView;

public final class FavouriteEmptyListener implements EmptyStateCallback {
 
        public final EmptyStateView emptyView;
 
        public FavouriteEmptyListener(EmptyStateView view) {
            emptyView = view;
        }
 
        @Override
        public final void onEmptyChanged(boolean isEmpty) {
            emptyView.setVisible(isEmpty);
        }
   }
