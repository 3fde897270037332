/*
 * Lays the billboard list out horizontally, left to right, and sends every smooth scroll request
 * through a TopSmoothScroller. The speed of that scroll therefore comes from that scroller, not
 * from the default.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ArticleLayoutManager extends LinearLayoutManager
{
   //Вспомогательный объект для получения контекста
   public final MainFragment owner;
   
   public ArticleLayoutManager(MainFragment fragment)
   {
      super(fragment.requireContext(), HORIZONTAL, false);
      owner = fragment;
   }
   
   //Плавная прокрутка через собственный скроллер
   @Override
   public void smoothScrollToPosition(RecyclerView list, RecyclerView.State state, int position)
   {
      // The scroller is built from the owner's context, so the fragment must still be attached
      // when a smooth scroll is requested.
      TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(owner.requireContext());
      linearSmoothScroller.setTargetPosition(position);
      startSmoothScroll(linearSmoothScroller);
   }
}
