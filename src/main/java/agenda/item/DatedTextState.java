/*
 * Adds a text and a boolean flag to the date held by the base class.
 */
package agenda.item;

import java.util.Date;

public abstract class DatedTextState extends DatedState {
    public final boolean flag;
    public final String text;

    public DatedTextState(String text, Date date, boolean flag) {
        super(date);
        this.text = text;
        this.flag = flag;
    }
}
