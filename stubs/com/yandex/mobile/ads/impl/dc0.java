package com.yandex.mobile.ads.impl;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): its static accessor b hands
 * a cg1 and an xf1 to it. Nothing is done with them here, since no ad is shown.
 */
public class dc0 {

    public static void b(dc0 target, cg1 first, xf1 second) {
        target.b(first, second);
    }

    protected void b(cg1 first, xf1 second) {
    }
}
