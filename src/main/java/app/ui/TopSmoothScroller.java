/*
 * Slows smooth scrolling to 3000 / densityDpi milliseconds per pixel, for example 7.5 ms at 400
 * dpi. The library default is 25 / densityDpi.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public final class TopSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller
{
   public TopSmoothScroller(Context context)
   {
      super(context);
   }

   //Скорость прокрутки зависит от плотности экрана
   @Override
   public float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
   {
      return 3000f / displayMetrics.densityDpi;
   }
}
