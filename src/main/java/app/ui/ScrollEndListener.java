/*
 * Keeps the billboard looping. Whenever a scroll leaves the list unable to move further right, it
 * jumps to position 0 and posts a TaskRunnable of kind 0 that smooth-scrolls back to the last
 * item.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;

public final class ScrollEndListener extends RecyclerView.OnScrollListener
{
   public final ItemListAdapter adapter;
   
   public ScrollEndListener(ItemListAdapter itemListAdapter)
   {
      adapter = itemListAdapter;
   }
   
   @Override
   public void onScrolled(RecyclerView list, int dx, int dy)
   {
      //Лента прокручена до конца
      if (!list.canScrollHorizontally(1))
      {
         list.scrollToPosition(0);
         //После этого прокручиваем к последнему элементу
         list.post(new TaskRunnable(0, list, adapter));
      }
   }
}
