/*
 * Checks that formatFloat renders a float with exactly one decimal, rounding half up, and writes
 * NaN and both infinities by name.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InputMethodControllerTest {
    @Test
    public void floatsKeepOneDecimalRoundedHalfUp() {
        // 1.25f is exact in binary, so it sits right on the half and rounds up to 1.3, while 2.04f
        // rounds down to 2.0.
        assertEquals("1.3", InputMethodController.formatFloat(1.25f));
        assertEquals("2.0", InputMethodController.formatFloat(2.04f));
        assertEquals("7.0", InputMethodController.formatFloat(7f));
    }

    @Test
    public void nonFiniteValuesAreSpelledOut() {
        assertEquals("NaN", InputMethodController.formatFloat(Float.NaN));
        assertEquals("Infinity", InputMethodController.formatFloat(Float.POSITIVE_INFINITY));
        assertEquals("-Infinity", InputMethodController.formatFloat(Float.NEGATIVE_INFINITY));
    }
}
