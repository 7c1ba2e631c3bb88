/*
 * Base holding one final Date reference, stored exactly as the constructor receives it.
 */
package agenda.item;

import java.util.Date;

public abstract class DatedState {
    public final Date date;

    public DatedState(Date date) {
        this.date = date;
    }
}
