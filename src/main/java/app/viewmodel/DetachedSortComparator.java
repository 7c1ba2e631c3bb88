package app.viewmodel;

import ordering.OrderedGroup;
import ordering.OrderedNode;
import priorities.PrioritizedItem;
import app.dispatch6.RequestRunner;
import app.scan4.Event;
import app.events.ScanPhoto;
import java.util.Map;

/**
 * Kinds 0, 2, 4 to 7, 9 and the default kind of the merged SortComparator, moved here unchanged:
 * nothing in the app builds them; kinds 4 and 5 are Sentry replay internals merged in by R8, the
 * others name classes and members in no file (RequestRunner.sortKey, ScanPhoto.label,
 * ordering.OrderedNode/OrderedGroup, Event.order, priorities.PrioritizedItem).
 */
public final class DetachedSortComparator implements java.util.Comparator {
    public final int kind;

    public DetachedSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(RequestRunner.sortKey((String) o), RequestRunner.sortKey((String) o2));
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(RequestRunner.sortKey(((ScanPhoto) o).label), RequestRunner.sortKey(((ScanPhoto) o2).label));
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.android.replay.j_2) o).b, ((io.sentry.android.replay.j_2) o2).b);
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.rrweb.b_2) o).Y, ((io.sentry.rrweb.b_2) o2).Y);
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((OrderedNode) o).order, ((OrderedNode) o2).order);
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(((OrderedGroup) o).order, ((OrderedGroup) o2).order);
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Event) ((Map.Entry) o).getValue()).order, ((Event) ((Map.Entry) o2).getValue()).order);
            default:
                // Every kind outside 0 to 15 falls through to ascending priority.
                return ((PrioritizedItem) o).priority - ((PrioritizedItem) o2).priority;
        }
    }
}
