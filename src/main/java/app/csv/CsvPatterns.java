/*
 * Shared regular expressions for splitting CSV text.
 */
package app.csv;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public abstract class CsvPatterns {

    /**
     * Flag 16 is Pattern.LITERAL, so the comma is matched as plain text.
     */
    public static final Regex COMMA_PATTERN = new Regex(Pattern.compile(",", 16));

}
