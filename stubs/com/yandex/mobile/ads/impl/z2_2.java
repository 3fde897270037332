package com.yandex.mobile.ads.impl;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): a runs its step, which is
 * empty here since no ad is shown.
 */
public class z2_2 {

    public void a() {
    }
}
