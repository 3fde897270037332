package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

/**
 * Stand-in for an R8-named Yandex ads SDK class (the SDK can't be had): static steps that tell a set
 * of video-ad listeners about a video ad. No video ad plays here, so they tell nobody.
 */
public final class i30 {

    private i30() {
    }

    public static void l(Set listeners, VideoAd videoAd) {
    }

    public static void m(Set listeners, VideoAd videoAd) {
    }

    public static void r(Set listeners, VideoAd videoAd) {
    }
}
