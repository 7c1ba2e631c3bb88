package app.account;

import app.dispatch2.FlowStepCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Kind 1 of MappingFlow2, moved out of it unchanged: nothing builds it, and its step
 * (FlowStepCollector kind 8) was moved out of FlowStepCollector for the same reason.
 */
public final class DetachedMappingFlow implements Flow {
    public final Object source;
    public final Object transform;

    public DetachedMappingFlow(Object flow, Object obj) {
        this.source = flow;
        this.transform = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (1) {
            case 1: {
                FlowStepCollector fVar2 = new FlowStepCollector(flowCollector, 8, (MappedLocalRepository) transform);
                Object collectResult2 = ((Flow) source).collect(fVar2, continuation);
                if (collectResult2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult2;
            }
        }
        return Unit.INSTANCE;
    }
}
