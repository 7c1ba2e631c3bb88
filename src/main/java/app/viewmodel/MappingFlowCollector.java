/*
 * Adapts an upstream Flow by wrapping each downstream collector in a StateMappingFlow tied to a
 * PatientProfileViewModel, choosing its mode from index.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlowCollector implements Flow {
    public final int index;
    public final Flow upstream;
    public final PatientProfileViewModel transform;

    public MappingFlowCollector(Flow flow, PatientProfileViewModel patientProfileViewModel, int i) {
        this.index = i;
        this.upstream = flow;
        this.transform = patientProfileViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object object;
        // Index 0 selects StateMappingFlow mode 0; every other index, for example 5 or -1, selects
        // mode 1. A new StateMappingFlow is made for each collect call.
        switch (this.index) {
            case 0:
                StateMappingFlow stateMappingFlow = new StateMappingFlow(flowCollector, this.transform, 0);
                object = this.upstream.collect(stateMappingFlow, continuation);
                // Passes COROUTINE_SUSPENDED through so the caller suspends too; any other
                // upstream result is replaced by Unit.
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            default:
                StateMappingFlow stateMappingFlow2 = new StateMappingFlow(flowCollector, this.transform, 1);
                object = this.upstream.collect(stateMappingFlow2, continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
        }
    }
}
