package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex ads SDK's ad impression data (the SDK can't be had). */
public class AdImpressionData {
}
