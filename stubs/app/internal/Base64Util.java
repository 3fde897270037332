package app.internal;

import java.util.Base64;

/** Stand-in for the Play services ads Base64 helper; bad input throws IllegalArgumentException. */
public final class Base64Util {

    public static byte[] decode(String text, boolean urlSafe) {
        return (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(text);
    }
}
