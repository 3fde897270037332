package app.ui;

import java.util.List;

import app.callback.EmptyStateCallback;
import app.list.EmptyStateView;

/**
 * One instance serves two roles. The target must be an EmptyStateView when onEmptyChanged is
 * called and a List when b() is called, or the cast throws.
 */
public final class CategoryEmptyListener implements EmptyStateCallback, l6.c_2.g_2 {

        // Holds either the empty state view or the item list, depending on the use
        public final Object target;

        public CategoryEmptyListener(Object target) {
            this.target = target;
        }
 
        @Override
        public final void onEmptyChanged(boolean isEmpty) {
            ((EmptyStateView) target).setVisible(isEmpty);
        }
		
		@Override
		public final List b() {
            return (List) target;
        }
   }
