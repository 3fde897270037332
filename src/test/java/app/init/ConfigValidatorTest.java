/*
 * Checks ConfigValidator by kind number: list kinds refuse empty lists, some number kinds refuse
 * values below 0 and kind 10 values below 1, string kinds refuse the empty string, and kind 0
 * keeps a ratio within 0 to 1. It also checks that the initialization callback leaves App.status
 * unchanged.
 */
package app.init;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import melsarix.samorazvitie.basic.notification.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schema.BatchSchema;

@RunWith(RobolectricTestRunner.class)
public class ConfigValidatorTest {

    @Test
    public void listsMustHoldAnElement() {
        for (int kind : new int[] {3, 4, 9, 28, 99}) {
            assertFalse(new ConfigValidator(kind).isValid(Collections.emptyList()));
            assertTrue(new ConfigValidator(kind).isValid(Arrays.asList("x")));
        }
        // BatchSchema's validator uses the kind-4 list check.
        assertEquals(4, BatchSchema.VALIDATOR.kind);
    }

    @Test
    public void valuesKeepTheirBounds() {
        for (int kind : new int[] {2, 11, 14}) {
            assertTrue(new ConfigValidator(kind).accept(0));
            assertFalse(new ConfigValidator(kind).accept(-1));
        }
        // Kind 10 starts at 1, so 0 fails here while kinds 2, 11 and 14 accept it.
        assertFalse(new ConfigValidator(10).accept(0));
        assertTrue(new ConfigValidator(10).accept(1));
        for (int kind : new int[] {7, 15, 18}) {
            // A single space passes, so only emptiness is checked, not blank content.
            assertTrue(new ConfigValidator(kind).accept(" "));
            assertFalse(new ConfigValidator(kind).accept(""));
        }
        ConfigValidator ratio = new ConfigValidator(0);
        assertTrue(ratio.accept(0.0) && ratio.accept(1.0));
        assertFalse(ratio.accept(1.01) || ratio.accept(-0.01));
        // Kind 2 casts its input, so a string throws instead of giving false.
        assertThrows(ClassCastException.class, () -> new ConfigValidator(2).accept("1"));
    }

    @Test
    public void initializationCallbackLeavesTheStatus() {
        App.status = 3;
        new ConfigValidator(0).onInitializationCompleted();
        assertEquals(3, App.status);
    }
}
