/*
 * Formats the current moment with zero-padded fields under the US locale, so the digits stay ASCII
 * whatever the device language.
 */
package app.billing;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The time stamps stored with rows: local time, "yyyy-MM-dd HH:mm:ss", so they sort as text. */
public final class DateProvider {

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
