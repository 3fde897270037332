/*
 * Checks FontUtils: readSeekTable on a hand-built block, the mapping from schema weights to font
 * weights, isBold over every style, and allEmpty over any number of lists.
 */
package app.font;

import static org.junit.Assert.*;

import app.expression.Expression;
import app.expression.ExpressionResolver;

import core.ByteReader;
import core.SeekTable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import schema.FontSchema;
import schema.StyleOption;
import schema.WeightOption;
import typeface.FontWeight;

public class FontUtilsTest {

    /** A seek-table block: one skipped byte, a 24-bit length, the points, 4 spare bytes, one byte after. */
    static ByteReader table(long... samples) {
        // Each point takes 18 bytes: the sample, the sample times ten and a short. For two points
        // the length is 2*18+4 = 40 and the buffer is 1+3+40+1 = 45 bytes.
        ByteBuffer b = ByteBuffer.allocate(1 + 3 + samples.length * 18 + 4 + 1);
        int length = samples.length * 18 + 4;
        // The length is written big-endian in three bytes, after one leading byte.
        b.put((byte) 9).put((byte) (length >> 16)).put((byte) (length >> 8)).put((byte) length);
        for (long s : samples) {
            b.putLong(s).putLong(s * 10).putShort((short) 1);
        }
        return new ByteReader(b.array());
    }

    @Test
    public void readsSeekPointsAndSkipsTheRest() {
        ByteReader reader = table(100, 200);
        SeekTable seek = FontUtils.readSeekTable(reader);
        // Offsets are the sample numbers times ten, as written. The reader stops at 4+40 = 44,
        // just past the block, leaving the trailing byte unread.
        assertArrayEquals(new long[] {100, 200}, seek.pointSampleNumbers);
        assertArrayEquals(new long[] {1000, 2000}, seek.pointOffsets);
        assertEquals(4 + 40, reader.position);

        reader = table(100, -1, 300);
        seek = FontUtils.readSeekTable(reader);
        // A sample of -1 ends the kept points: only 100 stays and 300 is dropped. The reader still
        // moves past the whole block to 4+3*18+4 = 62.
        assertArrayEquals(new long[] {100}, seek.pointSampleNumbers);
        assertArrayEquals(new long[] {1000}, seek.pointOffsets);
        assertEquals(4 + 58, reader.position);
    }

    @Test
    public void mapsWeightsAndStyles() {
        assertEquals(Arrays.asList(FontWeight.LIGHT, FontWeight.MEDIUM, FontWeight.REGULAR, FontWeight.BOLD),
                Arrays.asList(FontUtils.toFontWeight(WeightOption.LIGHT), FontUtils.toFontWeight(WeightOption.MEDIUM),
                        FontUtils.toFontWeight(WeightOption.REGULAR), FontUtils.toFontWeight(WeightOption.BOLD)));
        FontSchema font = new FontSchema();
        for (StyleOption style : StyleOption.values()) {
            font.style = new Expression<StyleOption>() {
                @Override
                public StyleOption evaluate(ExpressionResolver resolver) {
                    return style;
                }
            };
            // isBold is true exactly for the styles whose names start with BOLD.
            assertEquals(style.name().startsWith("BOLD"), FontUtils.isBold(font, new ExpressionResolver() {}));
        }
    }

    @Test
    public void allEmptyIsTrueOnlyWhenNoListHoldsElements() {
        // No lists and null or empty lists all count as empty, while one list with an element
        // makes the result false even beside a null.
        assertTrue(FontUtils.allEmpty());
        assertTrue(FontUtils.allEmpty(null, Collections.emptyList()));
        assertFalse(FontUtils.allEmpty(Collections.emptyList(), Arrays.asList(1), null));
    }
}
