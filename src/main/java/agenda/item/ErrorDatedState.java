/*
 * Error-kind dated text item forwarding text, date and flag to its base.
 */
package agenda.item;

import java.util.Date;

public final class ErrorDatedState extends DatedTextState {

    public ErrorDatedState(String text, Date date, boolean flag) {
        super(text, date, flag);
    }
}
