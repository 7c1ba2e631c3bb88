/*
 * Checks that FontWeight accepts only weights from 1 to 1000 and orders, compares and hashes by
 * its weight value, with named weights held by the companion.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FontWeightTest {

    @Test
    public void weightsOutside1To1000AreRejected() {
        // The bounds are inclusive: 0 and 1001 throw, while 1 and 1000 are kept as given.
        assertThrows(IllegalArgumentException.class, () -> new FontWeight(0));
        assertThrows(IllegalArgumentException.class, () -> new FontWeight(1001));
        assertEquals(1, new FontWeight(1).getWeight());
        assertEquals(1000, new FontWeight(1000).getWeight());
    }

    @Test
    public void weightsCompareAndEqualByValue() {
        // Bold must compare greater than normal, so ordering follows the weight number.
        assertTrue(FontWeight.Companion.getBold().compareTo(FontWeight.Companion.getNormal()) > 0);
        assertEquals(new FontWeight(400), FontWeight.Companion.getNormal());
        // hashCode is the weight itself, 400 for normal.
        assertEquals(400, FontWeight.Companion.getNormal().hashCode());
        // Regular and normal must be the same object, not merely equal ones.
        assertSame(FontWeight.Companion.getNormal(), FontWeight.Companion.getRegular());
    }
}
