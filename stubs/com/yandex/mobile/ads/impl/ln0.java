package com.yandex.mobile.ads.impl;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): its static accessor d runs
 * its step, which is empty here since no ad is shown.
 */
public class ln0 {

    public static void d(ln0 target) {
        target.d();
    }

    protected void d() {
    }
}
