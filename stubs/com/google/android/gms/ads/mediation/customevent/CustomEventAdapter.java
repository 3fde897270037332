package com.google.android.gms.ads.mediation.customevent;

/** Stand-in for the Google Mobile Ads custom event adapter (the ads SDK is not on the build path). */
public class CustomEventAdapter {
}
