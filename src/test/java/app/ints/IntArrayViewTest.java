/*
 * Checks IntArrayView as a List over part of a shared int array, from its start index up to but
 * not including its end index, and ImmutableIntArray equality by content. Positions given to the
 * view count from its start, and writes through it change the shared array.
 */
package app.ints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntArrayViewTest {
    @Test
    public void viewIndexesAreRelativeToItsStart() {
        int[] values = {9, 1, 2, 3, 4, 5};
        // Covers array positions 1 to 4, holding 1, 2, 3 and 4.
        IntArrayView view = new IntArrayView(1, 5, values);
        // 3 sits at array index 3, which is view index 2; the 9 at array index 0 lies outside the
        // view.
        assertEquals(2, view.indexOf(3));
        assertEquals(-1, view.indexOf(9));
        // A Long argument is not an Integer, so it is never found even with an equal value.
        assertEquals(-1, view.indexOf(3L));
        List<Integer> sub = view.subList(1, 3);
        // Positions 1 and 2 of the view hold 2 and 3; equal from and to indexes give an empty
        // list.
        assertEquals(Arrays.asList(2, 3), sub);
        assertTrue(view.subList(2, 2).isEmpty());
        // Writes go through to the shared array.
        assertEquals(Integer.valueOf(2), view.set(1, 7));
        // Setting view index 1 returned the old 2 and wrote 7 into array index 2.
        assertEquals(7, values[2]);
    }

    @Test
    public void badIndexesThrow() {
        // The view holds two elements, so index 2 and index -1 are out of range.
        IntArrayView view = new IntArrayView(1, 3, new int[] {0, 1, 2, 3});
        assertThrows(IndexOutOfBoundsException.class, () -> view.set(2, 0));
        assertThrows(IndexOutOfBoundsException.class, () -> view.set(-1, 0));
        // A sublist may not run past the view's size, and its end may not come before its start.
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(2, 1));
    }

    @Test
    public void immutableArraysCompareByContent() {
        // Different arrays with the same values are equal; a different value or a different length
        // makes them unequal.
        assertEquals(new ImmutableIntArray(new int[] {1, 2}), new ImmutableIntArray(new int[] {1, 2}));
        assertNotEquals(new ImmutableIntArray(new int[] {1, 2}), new ImmutableIntArray(new int[] {1, 3}));
        assertFalse(new ImmutableIntArray(new int[] {1}).equals(new ImmutableIntArray(new int[] {1, 2})));
    }
}
