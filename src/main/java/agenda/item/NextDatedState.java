/*
 * Next-kind dated text item forwarding text, date and flag to its base.
 */
package agenda.item;

import java.util.Date;

public final class NextDatedState extends DatedTextState {

    public NextDatedState(String text, Date date, boolean flag) {
        super(text, date, flag);
    }
}
