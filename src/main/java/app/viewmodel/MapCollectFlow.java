/*
 * A cold flow that maps another flow through ScanDetailViewModel. Each collect wraps the
 * downstream collector in a MappingFlow with the same mapper and index, then collects the upstream
 * into it. Every collector therefore gets its own wrapper and its own upstream collection.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MapCollectFlow implements kotlinx.coroutines.flow.Flow {
    /**
     * 0 and 1 select those MappingFlow modes; any other value collects with mode 2.
     */
    public final int index;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final ScanDetailViewModel mapper;

    public MapCollectFlow(kotlinx.coroutines.flow.Flow flowSource, ScanDetailViewModel scanDetailViewModel, int i) {
        this.index = i;
        this.upstream = flowSource;
        this.mapper = scanDetailViewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        switch (index) {
            case 0:
                MappingFlow mappingFlow = new MappingFlow(flowCollector, mapper, 0);
                Object collect = upstream.collect(mappingFlow, continuation);
                // A COROUTINE_SUSPENDED marker is passed back so the caller suspends too; any
                // other completion is reported as Unit.
                return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                MappingFlow mappingFlow2 = new MappingFlow(flowCollector, mapper, 1);
                Object collect2 = upstream.collect(mappingFlow2, continuation);
                return collect2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                MappingFlow mappingFlow3 = new MappingFlow(flowCollector, mapper, 2);
                Object collect3 = upstream.collect(mappingFlow3, continuation);
                return collect3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }
}
