package com.yandex.mobile.ads.impl;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): Y hands a value on to its
 * target, which goes nowhere here since no ad is shown.
 */
public final class um {

    private um() {
    }

    public static void Y(n8_2.a_2 target, xp0 arguments, n8_2 value) {
    }
}
