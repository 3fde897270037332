package com.yandex.mobile.ads.video.playback.model;

/** Stand-in for the Yandex ads SDK's video ad model (the SDK can't be had). */
public class VideoAd {
}
