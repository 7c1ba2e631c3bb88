/*
 * A Flow that collects its upstream through an AccountFlowMapper built from the downstream
 * collector, the PatientLocalRepository and a branch number. The branch fixed at construction
 * decides which number the mapper receives.
 */
package app.account;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BranchingFlow implements Flow {
    public final int branch;
    public final Flow upstream;
    public final PatientLocalRepository source;

    public BranchingFlow(kotlinx.coroutines.flow.Flow upstreamFlow, PatientLocalRepository patientLocalRepository, int i) {
        this.branch = i;
        this.upstream = upstreamFlow;
        this.source = patientLocalRepository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {

        // Branches 0 and 1 pass their own number to the mapper, and any other value, including a
        // negative one, passes 2. The result is COROUTINE_SUSPENDED when the upstream collect
        // suspended, and Unit otherwise, whatever the upstream returned.
        switch (this.branch) {
            case 0:
                Object collect = this.upstream.collect(new AccountFlowMapper(flowCollector, source, 0), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = this.upstream.collect(new AccountFlowMapper(flowCollector, source, 1), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = this.upstream.collect(new AccountFlowMapper(flowCollector, source, 2), continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3;
        }
    }
}
