package com.google.android.gms.internal.ads;

/** Stand-in for the Play services ads answer of a timed signal load: version, status and data. */
public final class zzfts {

    public final int a;

    /** Status of the answer; 7 marks one served from the cache. */
    public final int d;

    public final byte[] b;

    public zzfts(int version, int status, byte[] data) {
        a = version;
        d = status;
        b = data;
    }
}
