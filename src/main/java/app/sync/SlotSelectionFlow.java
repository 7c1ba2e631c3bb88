/*
 * A Flow that collects its upstream f$2 through a SwitchingCollector of kind 2, built from the
 * downstream collector with f$0 as the InsightCoordinator and f$1 as the PatientIdentity.
 */
package app.sync;

import app.flow.SwitchingCollector;
import app.model.PatientIdentity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Kind 0 of CombinedFlow, moved out of it unchanged: nothing in the app creates it, and its
 * collector (SwitchingCollector kind 2) stays pending.
 */
public final class SlotSelectionFlow implements Flow {
    public final Object f$0;
    public final Object f$1;
    public final Flow f$2;

    /**
     * The upstream comes first among the arguments but is stored in f$2, while obj and obj2 fill
     * f$0 and f$1.
     */
    public SlotSelectionFlow(Flow flow, Object obj, Object obj2) {
        this.f$2 = flow;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The casts run on each collect, so a wrong type in f$0 or f$1 fails only when the
                // flow is collected.
                Object objCollect = this.f$2.collect(new SwitchingCollector(flowCollector, (InsightCoordinator) this.f$0, (PatientIdentity) this.f$1, 2), continuation);
                // The suspension marker is handed back so the caller resumes later, and a collect
                // that finished answers Unit.
                return objCollect != coroutineSingletons ? unit : objCollect;
    }
}
