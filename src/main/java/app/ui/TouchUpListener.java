package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.adapter.ItemListAdapter;

/**
 * On finger release, a DeferredActionRunnable is posted to the touched view to run 2000 ms later.
 * Returning false leaves the event to the view's own handling.
 */
public final class TouchUpListener implements View.OnTouchListener {
 
        public final MainFragment fragment;
        public final ItemListAdapter adapter;
 
        public TouchUpListener(MainFragment mainFragment, ItemListAdapter billboardAdapter) {
            fragment = mainFragment;
            adapter = billboardAdapter;
        }
 
        @Override
        public final boolean onTouch(View v, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {				
                v.postDelayed(new DeferredActionRunnable(0, fragment, adapter), 2000L);
            }
            return false;
        }
   }
