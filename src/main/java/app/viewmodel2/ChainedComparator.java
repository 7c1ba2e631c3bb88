/*
 * Comparator that orders by a primary comparator and, on a tie, falls back to a secondary
 * comparator applied to one field chosen by kind.
 */
package app.viewmodel2;

import app.model.Patient;
import app.model.Patient3;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final int kind;
    public final Comparator primary;
    public final Comparator secondary;

    public ChainedComparator(Comparator comparator, Comparator comparator2, int kind) {
        this.kind = kind;
        this.primary = comparator;
        this.secondary = comparator2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // kind 0 breaks ties on firstName, 1 on lastName and any other value on getPhone(); with
        // kind 1, two patients that primary ranks equal are ordered by secondary comparing their
        // lastName values.
        switch (this.kind) {
            case 0:
                int compare = this.primary.compare(obj, obj2);
                if (compare == 0) {
                    // The casts run only on ties, so elements must be Patient for kinds 0 and 1
                    // and Patient3 otherwise; a mismatch throws ClassCastException only when two
                    // elements tie.
                    return this.secondary.compare(((Patient) obj).firstName, ((Patient) obj2).firstName);
                }
                return compare;
            case 1:
                int compare2 = this.primary.compare(obj, obj2);
                if (compare2 == 0) {
                    return this.secondary.compare(((Patient) obj).lastName, ((Patient) obj2).lastName);
                }
                return compare2;
            default:
                int compare3 = this.primary.compare(obj, obj2);
                if (compare3 == 0) {
                    return this.secondary.compare(((Patient3) obj).getPhone(), ((Patient3) obj2).getPhone());
                }
                return compare3;
        }
    }
}
