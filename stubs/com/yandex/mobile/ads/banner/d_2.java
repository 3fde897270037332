package com.yandex.mobile.ads.banner;

/**
 * Stand-in for an R8-named part of the Yandex banner (the ad SDK can't be had): its static accessor
 * c runs the banner's deferred step, which is empty here since no ad is shown.
 */
public class d_2 {

    public static void c(d_2 banner) {
        banner.c();
    }

    protected void c() {
    }
}
