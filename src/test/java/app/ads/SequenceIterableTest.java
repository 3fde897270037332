/*
 * Checks that a SequenceIterable wrapping a comma matcher splits text at every comma and keeps the
 * empty piece left between adjacent commas. It also checks that accept refuses a plain string with
 * a ClassCastException.
 */
package app.ads;

import static org.junit.Assert.*;

import com.google.common.base.CharMatcher;
import com.google.common.collect.ImmutableList;

import org.junit.Test;

import java.util.Arrays;

public class SequenceIterableTest {

    @Test
    public void predicateStrategySplitsAtEveryMatch() {
        SequenceIterable splitter = SequenceIterable.wrap(CharMatcher.is(','));
        assertEquals(Arrays.asList("a", "b", "", "c"), ImmutableList.copyOf(splitter.iterate("a,b,,c")));
        assertThrows(ClassCastException.class, () -> splitter.accept("not a payload"));
    }
}
