package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.common.AdImpressionData;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): its static accessor l hands
 * it an ad impression, which goes nowhere here since no ad is shown.
 */
public class fj {

    public static void l(fj target, AdImpressionData impression) {
        target.l(impression);
    }

    protected void l(AdImpressionData impression) {
    }
}
