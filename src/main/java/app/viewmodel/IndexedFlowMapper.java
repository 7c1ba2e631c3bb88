/*
 * A Flow that wraps an upstream flow. When collected, it feeds each upstream value through a
 * ListMappingCollector built from the downstream collector, an AchievementsViewModel and a mode
 * number. The mode is fixed at construction through index and passed on unchanged. Collection is
 * cold: each collect call makes a new ListMappingCollector and collects the upstream again.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlowMapper implements Flow {
    public final int index;
    public final AchievementsViewModel transform;
    public final Flow upstream;

    public IndexedFlowMapper(Flow flow, AchievementsViewModel flaggable, int index) {
        this.index = index;
        this.upstream = flow;
        this.transform = flaggable;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        Object collect2;
        Object collect3;
        Object collect4;
        Object collect5;
        Object collect6;
        // Indices 0 to 4 pass the same number as the mode. Index 5 and every other value, such as
        // 9 or -1, fall through to mode 5.
        switch (this.index) {
            case 0:
                collect = this.upstream.collect(new ListMappingCollector(flowCollector, this.transform, 0), continuation);
                // If the upstream suspends, the COROUTINE_SUSPENDED marker is returned so the
                // caller suspends too. Otherwise collection has finished and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                collect2 = this.upstream.collect(new ListMappingCollector(flowCollector, this.transform, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                collect3 = this.upstream.collect(new ListMappingCollector(flowCollector, this.transform, 2), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                collect4 = this.upstream.collect(new ListMappingCollector(flowCollector, this.transform, 3), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                collect5 = this.upstream.collect(new ListMappingCollector(flowCollector, this.transform, 4), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 5:
            default:
                collect6 = this.upstream.collect(new ListMappingCollector(flowCollector, this.transform, 5), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
        }
    }
}
