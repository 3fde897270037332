/*
 * Checks StatBucket's value semantics over its five fields: buckets with equal fields are equal,
 * their hash codes match, and toString gives the exact text shown.
 */
package app.support;

import static org.junit.Assert.*;

import org.junit.Test;

public class StatBucketTest {

    @Test
    public void equalsHashCodeAndToStringCoverTheFiveFields() {
        StatBucket bucket = new StatBucket("x", 1.0, 2.0, Double.NaN, 3);
        assertEquals(bucket, new StatBucket("x", 1.0, 2.0, Double.NaN, 3));
        assertEquals(bucket.hashCode(), new StatBucket("x", 1.0, 2.0, Double.NaN, 3).hashCode());
        // Doubles compare as Double.equals does, so 0.0 and -0.0 differ while NaN equals NaN, as
        // the next line checks.
        assertNotEquals(new StatBucket("x", 1.0, 2.0, 0.0, 3), new StatBucket("x", 1.0, 2.0, -0.0, 3));
        assertEquals(new StatBucket("x", Double.NaN, 2.0, 0.0, 3), new StatBucket("x", Double.NaN, 2.0, 0.0, 3));
        // A different name alone makes the buckets unequal.
        assertNotEquals(bucket, new StatBucket("y", 1.0, 2.0, Double.NaN, 3));
        assertEquals("StatBucket{name=x, minBound=1.0, maxBound=2.0, percent=NaN, count=3}", bucket.toString());
    }
}
