/*
 * Puts several orderings in one Comparator, chosen by the kind given to the constructor;
 * AttachmentListLambda uses kind 1. A kind not listed below throws IllegalStateException on the
 * first compare, not at construction.
 */
package app.viewmodel;

import com.h43.jalrarix.net.API;

import java.util.Comparator;

import app.dental.Alignable;
import app.dental.Positioned;
import agenda.item.ScanInfo;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            case 1:
                // Kind 1 sorts ScanInfo by date, newest first, because the arguments are swapped;
                // compareValues ranks null lowest, so null dates sort last.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ScanInfo) o2).date, ((ScanInfo) o).date);
            case 8: {
                Long first = (Long) o;
                Long second = (Long) o2;
                // Kind 8 sorts Longs ascending; unboxing a null element throws
                // NullPointerException.
                return Long.compare(first, second);
            }
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Alignable) o).alignment(), ((Alignable) o2).alignment());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Positioned) o).offset(), ((Positioned) o2).offset());
            case 12:
                // Kind 12 is kind 11 reversed, so larger offsets come first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Positioned) o2).offset(), ((Positioned) o).offset());
            case 13:
                // Kind 13 sorts by absolute offset, largest first: -5 comes before 3, and 3 before
                // -1.
                return kotlin.comparisons.ComparisonsKt.compareValues(Math.abs(((Positioned) o2).offset()), Math.abs(((Positioned) o).offset()));
            case 14:
                // Kind 14 uses natural order, so both elements must be Comparable with each other.
                return ((Comparable) o).compareTo((Comparable) o2);
            case 15: {
                // Most recently accepted first; documents without an acceptance date compare as null.
                Number acceptedAt = ((API.Document) o).getAccepted_at();
                // Negating turns ascending into descending: times 100 and 200 become -100 and
                // -200, so 200 sorts first. Nulls rank lowest and come before all dated documents.
                // Long.MIN_VALUE negates to itself.
                Long first = acceptedAt != null ? Long.valueOf(-acceptedAt.longValue()) : null;
                Number acceptedAt2 = ((API.Document) o2).getAccepted_at();
                return kotlin.comparisons.ComparisonsKt.compareValues(first, acceptedAt2 != null ? Long.valueOf(-acceptedAt2.longValue()) : null);
            }
            default:
                throw new IllegalStateException("No ordering of kind " + this.kind);
        }
    }
}
