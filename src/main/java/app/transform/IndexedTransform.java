package app.transform;

import app.milestone.BadgeState;
import app.milestone.HiddenItemState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The badge lists of the achievements screen: each value of the upstream (a list of BadgeState,
 * or null while nothing is known yet) goes downstream filtered as index picks. A null list stays
 * null.
 * <ul>
 * <li>3, 4: the unlocked badges (AchievementsViewModel's unlocked summary and detail);</li>
 * <li>5: the level badges that are not hidden (the insight summary);</li>
 * <li>6, 8: the list as it is (the insight and activity details);</li>
 * <li>7, 9: the reached activity badges (the completed row);</li>
 * <li>10, 11 and any other index: the badges still in progress, neither unlocked nor hidden.</li>
 * </ul>
 */
public final class IndexedTransform implements Flow {
    public final Flow upstream;
    public final int index;

    public IndexedTransform(Flow upstream, int index) {
        this.upstream = upstream;
        this.index = index;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FlowCollector downstream = flowCollector;
        Object outcome = this.upstream.collect(
                (FlowCollector) (value, emitContinuation) -> downstream.emit(map((List) value), emitContinuation),
                continuation);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }

    private List map(List list) {
        if (list == null) {
            return null;
        }
        switch (this.index) {
            case 6:
            case 8:
                return list;
            default:
                ArrayList kept = new ArrayList();
                for (Object item : list) {
                    BadgeState badge = (BadgeState) item;
                    if (keeps(badge)) {
                        kept.add(item);
                    }
                }
                return kept;
        }
    }

    private boolean keeps(BadgeState badge) {
        boolean hidden = badge instanceof HiddenItemState && ((HiddenItemState) badge).getHidden();
        switch (this.index) {
            case 3:
            case 4:
            case 7:
            case 9:
                return badge.isUnlocked();
            case 5:
                return !hidden;
            default:
                return !badge.isUnlocked() && !hidden;
        }
    }
}
