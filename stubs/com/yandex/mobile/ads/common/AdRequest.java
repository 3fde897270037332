package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex ad request (the ad SDK is not rebuilt here): it carries no targeting. */
public final class AdRequest {

    /** Stand-in for the request's builder. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
