/*
 * Runs one of three actions when posted, chosen by kind. Kind 0, posted by ScrollEndListener,
 * treats target as a RecyclerView and argument as an ItemListAdapter, and smooth-scrolls to the
 * adapter's last position. Kind 1 casts its pair and passes it to fj.l, and every other kind casts
 * its pair and passes it to i30.m.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.common.AdImpressionData;
import com.yandex.mobile.ads.impl.fj;
import com.yandex.mobile.ads.impl.i30;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

import app.adapter.ItemListAdapter;

public final class TaskRunnable implements Runnable
{
   public final int kind;
   public final Object target;
   public final Object argument;
   
   public TaskRunnable(int type, Object object, Object arg)
   {
      kind = type;
      target = object;
      argument = arg;
   }
   
   @Override
   public void run()
   {
      // If target or argument has the wrong type for its kind, the cast throws ClassCastException.
      switch (kind)
      {
         case 0:
         {
            RecyclerView list = (RecyclerView) target;
            // By the time this runs, ScrollEndListener has already jumped to position 0, so the
            // list glides across its whole length.
            list.smoothScrollToPosition(((ItemListAdapter) argument).getItemCount() - 1);
            break;
         }
         
         case 1:
         {
            fj.l((fj) target, (AdImpressionData) argument);
            break;
         }
         
         default:
         {
            i30.m((Set) target, (VideoAd) argument);
         }
      }
   }
}
