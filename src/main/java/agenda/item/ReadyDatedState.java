/*
 * Ready-kind dated text item forwarding text, date and flag to its base.
 */
package agenda.item;

import java.util.Date;

public final class ReadyDatedState extends DatedTextState {

    public ReadyDatedState(String text, Date date, boolean flag) {
        super(text, date, flag);
    }
}
