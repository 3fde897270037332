package app.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchInterceptor extends RecyclerView.SimpleOnItemTouchListener 
{
   //Перехватываем касания, пока список перетаскивают,
   //чтобы они не доходили до элементов
   @Override
   public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event)
   {
      // Returns true only while dragging. In any other state, touches reach the items.
      return list.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
   }
}
