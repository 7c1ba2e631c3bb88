/*
 * Shares one Joiner built with a single space as its separator.
 */
package app.tooth.support;

import strings.Joiner;

public abstract class Separators {
    public static final Joiner SPACE_JOINER = new Joiner(" ");
}
