/*
 * Abstract source of a Date that subclasses supply through getDate.
 */
package agenda.item;

import java.util.Date;

public abstract class DateProvider {
    public abstract Date getDate();
}
