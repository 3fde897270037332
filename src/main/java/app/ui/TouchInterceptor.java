package app.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchInterceptor extends RecyclerView.w 
{
   //Перехватываем касания, пока список перетаскивают,
   //чтобы они не доходили до элементов
   @Override
   public boolean c(RecyclerView list, MotionEvent event)
   {
      // Returns true only while dragging. In any other state, touches reach the items.
      return list.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
   }
}
