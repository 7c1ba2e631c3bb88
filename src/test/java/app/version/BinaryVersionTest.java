/*
 * Exercises BinaryVersion through a minimal subclass: isAtLeast compares components in order,
 * toString joins components up to the first negative one, equality covers every component, and
 * construction rejects an overlong component array.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BinaryVersionTest {

    /**
     * Gives the test a concrete type it can build with any number of components.
     */
    private static class Version extends BinaryVersion {
        Version(int... numbers) {
            super(numbers);
        }
    }

    @Test
    public void isAtLeastComparesFieldByField() {
        Version version = new Version(1, 4, 0);
        assertTrue(version.isAtLeast(1, 3, 9));
        assertTrue(version.isAtLeast(1, 4, 0));
        assertFalse(version.isAtLeast(1, 4, 1));
        assertFalse(version.isAtLeast(2, 0, 0));
    }

    @Test
    public void printingStopsAtTheFirstMissingComponent() {
        assertEquals("1.2", new Version(1, 2).toString());
        // The -1 ends printing, so the 3 after it never appears.
        assertEquals("1", new Version(1, -1, 3).toString());
        assertEquals("unknown", new Version().toString());
        assertEquals("1.2.3.4", new Version(1, 2, 3, 4).toString());
    }

    @Test
    public void equalityIncludesExtraComponents() {
        assertEquals(new Version(1, 2, 3), new Version(1, 2, 3));
        assertNotEquals(new Version(1, 2, 3, 4), new Version(1, 2, 3, 5));
    }

    @Test(expected = IllegalArgumentException.class)
    public void overlongVersionsAreRefused() {
        // An array of 1025 zero components is too long and must throw IllegalArgumentException.
        new Version(new int[1025]);
    }
}
