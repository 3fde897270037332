/*
 * Groups independent helpers that share no state: an attribute-id array, a parser that turns a
 * length-prefixed block of 18-byte seek points from a ByteReader into parallel sample-number and
 * offset arrays, an ordinal-based mapping from WeightOption to FontWeight, a test of whether all
 * given lists are empty, and a check of whether a font schema's style, resolved through an
 * ExpressionResolver, counts as bold.
 */
package app.font;

import schema.WeightOption;
import schema.StyleOption;
import schema.FontSchema;

import com.yandex.mobile.ads.R;

import core.SeekTable;
import core.ByteReader;
import kotlin.NoWhenBranchMatchedException;

import java.util.Arrays;
import java.util.List;

import typeface.FontWeight;

import app.expression.ExpressionResolver;

import kotlin.jvm.internal.Intrinsics;

public class FontUtils {
    /** Styleable attributes of a RecyclerView. */
    public static final int[] RECYCLER_VIEW_ATTRS = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd,
    };

    /**
     * Reads from the reader's current position and always leaves it at the end of the table,
     * however many points were parsed.
     */
    public static SeekTable readSeekTable(ByteReader scratchData) {
        scratchData.skip(1);
        int length = scratchData.readLength();
        long tableEnd = (long) scratchData.position + length;
        int seekPointSize = 18; // 8 + 8 + 2
        // Integer division drops a partial point: a length of 58 gives 3 points and 4 leftover
        // bytes, which the final skip passes over.
        int seekPointCount = length / seekPointSize;
        long[] pointSampleNumbers = new long[seekPointCount];
        long[] pointOffsets = new long[seekPointCount];
        for (int i = 0; i < seekPointCount; i++) {
            long sampleNumber = scratchData.readLong();
            if (sampleNumber == -1) {
                // Truncating to i keeps only points 0 to i-1; the terminating point's offset and
                // its two trailing bytes stay unread until the final skip.
                pointSampleNumbers = Arrays.copyOf(pointSampleNumbers, i);
                pointOffsets = Arrays.copyOf(pointOffsets, i);
                // A sample number of -1 ends the usable points.
                break;
            }
            pointSampleNumbers[i] = sampleNumber;
            pointOffsets[i] = scratchData.readLong();
            // The 2 bytes after each offset are read past but not stored.
            scratchData.skip(2);
        }
        scratchData.skip((int) (tableEnd - scratchData.position)); // Skip the rest of the table.
        return new SeekTable(pointSampleNumbers, pointOffsets);
    }

    /**
     * Maps by ordinal, so reordering WeightOption constants changes the result. Any ordinal past 3
     * throws NoWhenBranchMatchedException.
     */
    public static final FontWeight toFontWeight(WeightOption option) {
        FontWeight weight;
        int ordinal = option.ordinal();
        if (ordinal == 0) {
            weight = FontWeight.LIGHT;
        } else if (ordinal == 1) {
            weight = FontWeight.MEDIUM;
        } else if (ordinal == 2) {
            weight = FontWeight.REGULAR;
        } else {
            if (ordinal == 3) {
                return FontWeight.BOLD;
            }
            throw new NoWhenBranchMatchedException();
        }
        return weight;
    }

    // True when every given list is null or empty.
    public static final boolean allEmpty(List<?>... lists) {
        // With no arguments the loop ends at once and the result is true; a null element counts as
        // empty, and the first non-empty list stops the loop with false, so (null, [], [x])
        // returns false on the third list.
        int length = lists.length;
        boolean result = false;
        int i = 0;
        while (true) {
            if (i >= length) {
                result = true;
                break;
            }
            List<?> list = lists[i];
            i++;
            if (list != null && !list.isEmpty()) {
                break;
            }
        }
        return result;
    }

    /**
     * Both arguments must be non-null or checkNotNullParameter throws; the style is evaluated
     * again through the resolver on each call.
     */
    public static final boolean isBold(FontSchema fontFamily, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(fontFamily, "<this>");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        StyleOption textStyle = fontFamily.style.evaluate(resolver);
        Intrinsics.checkNotNullParameter(textStyle, "<this>");
        int ordinal = textStyle.ordinal();
        // Depends on StyleOption declaration order; only ordinals 1 and 3 count as bold.
        return ordinal == 1 || ordinal == 3;
    }

}
