/*
 * Collecting this flow collects the upstream flow f$1 into a new TrackStateFlow built from the
 * downstream collector, the InsightCoordinator f$0 and a mode number fixed by $r8$classId at
 * construction.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int $r8$classId;
    public final InsightCoordinator f$0;
    public final Flow f$1;

    public IndexedFlow(Flow flow, InsightCoordinator insightCoordinator, int i) {
        this.$r8$classId = i;
        this.f$1 = flow;
        this.f$0 = insightCoordinator;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Ids 0 and 1 pass the same number as mode; any other id uses 2, e.g. id 7 gives mode 2.
        switch (this.$r8$classId) {
            case 0:
                Object objCollect = this.f$1.collect(new TrackStateFlow(flowCollector, this.f$0, 0), continuation);
                // Any result other than COROUTINE_SUSPENDED becomes Unit, so the caller suspends
                // only when the upstream collection does.
                return objCollect != coroutineSingletons ? unit : objCollect;
            case 1:
                Object objCollect2 = this.f$1.collect(new TrackStateFlow(flowCollector, this.f$0, 1), continuation);
                return objCollect2 != coroutineSingletons ? unit : objCollect2;
            default:
                Object objCollect3 = this.f$1.collect(new TrackStateFlow(flowCollector, this.f$0, 2), continuation);
                return objCollect3 != coroutineSingletons ? unit : objCollect3;
        }
    }
}
