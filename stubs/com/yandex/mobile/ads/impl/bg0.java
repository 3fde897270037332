package com.yandex.mobile.ads.impl;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): its static accessor b hands
 * it a pager, which it leaves alone here since no ad is shown.
 */
public class bg0 {

    public static void b(bg0 target, ViewPager2 pager) {
        target.b(pager);
    }

    protected void b(ViewPager2 pager) {
    }
}
