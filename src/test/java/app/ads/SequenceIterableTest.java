package app.ads;

import static org.junit.Assert.*;

import com.google.common.collect.ImmutableList;

import org.junit.Test;

import java.util.Arrays;

public class SequenceIterableTest {

    @Test
    public void predicateStrategySplitsAtEveryMatch() {
        SequenceIterable splitter = SequenceIterable.wrap(c -> c == ',');
        assertEquals(Arrays.asList("a", "b", "", "c"), ImmutableList.copyOf(splitter.iterate("a,b,,c")));
        assertThrows(ClassCastException.class, () -> splitter.accept("not a payload"));
    }
}
