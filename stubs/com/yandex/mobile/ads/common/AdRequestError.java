package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex load error (the ad SDK is not rebuilt here). */
public final class AdRequestError {
}
