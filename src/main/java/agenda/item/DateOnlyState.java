/*
 * Dated item holding only the date it passes to its base.
 */
package agenda.item;

import java.util.Date;

public final class DateOnlyState extends DatedState {

    public DateOnlyState(Date date) {
        super(date);
    }
}
