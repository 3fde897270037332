package com.google.android.gms.ads.internal.util;

/** Stand-in for the Play services ads parcelable pair of a text and a number. */
public final class zzaz {

    public final String zza;
    public final int zzb;

    public zzaz(String text, int number) {
        zza = text;
        zzb = number;
    }
}
