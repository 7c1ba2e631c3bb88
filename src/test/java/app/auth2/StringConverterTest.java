/*
 * Each converter is called through invoke with a text. The tests pin down exact matching, numeric
 * version order, comma splitting, and the exceptions thrown for bad input.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.domain.user.Version;

import java.util.Arrays;

import org.junit.Test;

/** The converters that turn remote config text into values. */
public class StringConverterTest {

    @Test
    public void onlyTheTextOneIsTrue() {
        assertEquals(true, StringConverter.IS_ONE.invoke("1"));
        assertEquals(false, StringConverter.IS_ONE.invoke("true"));
        // The leading space makes the result false, so the input is not trimmed before the
        // comparison.
        assertEquals(false, StringConverter.IS_ONE.invoke(" 1"));
    }

    @Test
    public void versionsCompareByNumberNotByText() {
        // PARSE_DATE gives a Version here. 4.10.0 ranks above 4.5.1 because 10 is greater than 5
        // as a number, even though "1" sorts before "5" as text.
        Version remote = (Version) StringConverter.PARSE_DATE.invoke("4.10.0");
        assertTrue(remote.compareTo((Version) StringConverter.PARSE_DATE.invoke("4.5.1")) > 0);
        // The missing third part of 4.10 must compare equal to the 0 of 4.10.0.
        assertEquals(0, remote.compareTo((Version) StringConverter.PARSE_DATE.invoke("4.10")));
    }

    @Test
    public void listsAreSplitAtEachComma() {
        // Two commas in a row must give an empty piece in place, so the list has three entries.
        assertEquals(Arrays.asList("12", "", "7"), StringConverter.SPLIT_COMMA.invoke("12,,7"));
    }

    @Test
    public void textThatIsNoNumberOrNoStringFails() {
        assertEquals(42, StringConverter.PARSE_INT.invoke("42"));
        assertThrows(NumberFormatException.class, () -> StringConverter.PARSE_INT.invoke("4x"));
        // Passing an Integer in place of a text fails with ClassCastException, because the
        // converter treats its input as a String.
        assertThrows(ClassCastException.class, () -> StringConverter.IS_ONE.invoke(1));
    }
}
