package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.adapter.ItemListAdapter;

/**
 * On finger release, a PendingAction runs on the fragment's handler 2000 ms later. Returning false
 * leaves the event to the view's own handling.
 */
public final class TouchUpListener implements View.OnTouchListener {
 
        public final MainFragment fragment;
        public final ItemListAdapter article;
 
        public TouchUpListener(MainFragment f, ItemListAdapter a) {
            fragment = f;
            article = a;
        }
 
        @Override
        public final boolean onTouch(View v, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {				
                v.postDelayed(new DeferredActionRunnable(0, fragment, article), 2000L);
            }
            return false;
        }
   }
