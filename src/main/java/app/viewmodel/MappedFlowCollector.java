/*
 * A Flow wrapper that, on each collect, runs the upstream through a new MappingFlowCollector2
 * wrapping the downstream collector. The mode given to MappingFlowCollector2 is index plus one for
 * indices 0 to 4, and 6 for any other index. Each collect starts the upstream afresh.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowCollector implements Flow {
    public final int index;
    public final Flow upstream;

    public MappedFlowCollector(Flow flow, int index) {
        this.index = index;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        Object collect2;
        Object collect3;
        Object collect4;
        Object collect5;
        Object collect6;
        // For example, index 2 gives mode 3, while index 5, 7 or -1 all give mode 6. So modes run
        // from 1 to 6 and never 0.
        switch (this.index) {
            case 0:
                collect = this.upstream.collect(new MappingFlowCollector2(flowCollector, 1), continuation);
                // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends; any other
                // result means the upstream completed, and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                collect2 = this.upstream.collect(new MappingFlowCollector2(flowCollector, 2), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                collect3 = this.upstream.collect(new MappingFlowCollector2(flowCollector, 3), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                collect4 = this.upstream.collect(new MappingFlowCollector2(flowCollector, 4), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                collect5 = this.upstream.collect(new MappingFlowCollector2(flowCollector, 5), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 5:
            default:
                collect6 = this.upstream.collect(new MappingFlowCollector2(flowCollector, 6), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
        }
    }
}
