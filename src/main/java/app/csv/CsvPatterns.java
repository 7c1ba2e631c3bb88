package app.csv;

import java.util.regex.Pattern;

import patterns.ParcelCreatorC;

public abstract class CsvPatterns {

    /**
     * Flag 16 is Pattern.LITERAL, so the comma is matched as plain text.
     */
    public static final ParcelCreatorC COMMA_PATTERN = new ParcelCreatorC(Pattern.compile(",", 16));

}
