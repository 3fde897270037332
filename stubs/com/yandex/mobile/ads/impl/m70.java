package com.yandex.mobile.ads.impl;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had); only its callback type is
 * used.
 */
public class m70 {

    /** A callback that gets one value. */
    public interface a_2 {
        void invoke(Object value);
    }
}
