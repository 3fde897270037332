/*
 * Static helpers: the last element of an int progression, binary searches over sorted int and long
 * arrays, a date string for some days ago, and a font file lookup. Two reflective setters write
 * hidden View members; each looks its member up once and keeps the result, or null, in static
 * fields. When that lookup failed, later calls do nothing. The ViewCallback methods are empty.
 */
package app.billing;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import views.ViewCallback;

public class ViewUtils implements ViewCallback {

    public static Method sSetFrameMethod;
    public static boolean sSetFrameFetched;
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Last element reached by stepping from start towards end.
    public static final int progressionLastElement(int start, int end, int step) {
        // Both residues are normalised to 0..step-1 and end moves down by their difference. For
        // example, start 1, end 11, step 3 gives residues 2 and 1, a difference of 1, and a result
        // of 10. When start >= end, end is returned unchanged.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                end -= diff < 0 ? diff + step : diff;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // The mirror case moves end up. For example, start 10, end 0, step -3 gives residues 1
            // and 0, a difference of 1, and a result of 1 (10, 7, 4, 1).
            if (start > end) {
                int absStep = -step;
                int startMod = start % absStep;
                int startRem = startMod < 0 ? startMod + absStep : startMod;
                int endMod = end % absStep;
                int diff = (startRem - (endMod < 0 ? endMod + absStep : endMod)) % absStep;
                end += diff < 0 ? diff + absStep : diff;
            }
        }
        return end;
    }

    public void setFrameReflective(View view, int left, int top, int right, int bottom) {
        // The lookup runs only on the first call. The fetched flag is set even when setFrame is
        // not found, so the lookup is not retried.
        if (!sSetFrameFetched) {
            try {
                sSetFrameMethod = View.class.getDeclaredMethod("setFrame", int.class, int.class,
                        int.class, int.class);
                sSetFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // ignore
            }
            sSetFrameFetched = true;
        }
        Method method = sSetFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // An exception thrown by setFrame itself is surfaced wrapped in a
                // RuntimeException, whereas an access failure is ignored.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchInts(int size, int value, int[] array) {
        // Only indices 0..size-1 are searched, and they must be sorted ascending. For example, {2,
        // 5, 9} with size 3 and value 6 ends with low 2 and returns ~2 = -3; ~result gives back
        // the insertion point. The expression (low + high) >>> 1 stays correct even if the sum
        // overflows.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                mid++;
                low = mid;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            mid--;
            high = mid;
        }
        return ~low;
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchLongs(long[] array, int size, long value) {
        // Same algorithm over long values; size 0 returns ~0 = -1.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                mid++;
                low = mid;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            mid--;
            high = mid;
        }
        return ~low;
    }

    public static String dateDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // The time of day is kept, and formatting uses the default locale and time zone.
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    /**
     * Codes 2 to 6 map to their own files. Any other code, including the default 1 that
     * getIntSetting gives for "font", yields "open_sans.ttf".
     */
    public static String fontFileFor(int font) {
        return font == 6 ? "gothic.ttf"
                : font == 5 ? "brush.ttf"
                : font == 4 ? "fred.otf" : font == 3 ? "monotype.ttf" : font == 2 ? "roboto.ttf" : "open_sans.ttf";
    }

    @Override
    public void onStart(View view) {
    }

    @Override
    public void onFinish() {
    }

    public static Field sViewFlagsField;
    public static boolean sViewFlagsFetched;

    public void setViewFlagsReflective(View view, int viewFlags) {
        if (!sViewFlagsFetched) {
            try {
                sViewFlagsField = View.class.getDeclaredField("mViewFlags");
                sViewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // ignore
            }
            sViewFlagsFetched = true;
        }
        Field field = sViewFlagsField;
        if (field != null) {
            try {
                // viewFlags is ORed in without masking, so it should hold only visibility bits.
                // For example, old flags 0x4 with viewFlags 0x8 become 0x8.
                int oldViewFlags = field.getInt(view);
                // Only the visibility bits (0xc) are replaced.
                sViewFlagsField.setInt(view, viewFlags | oldViewFlags & ~0xc);
            } catch (IllegalAccessException e) {
                // ignore
            }
        }
    }
}
