/*
 * A Flow that wraps an upstream flow and, when collected, feeds it through a ChangeFlowCollector
 * bound to the downstream collector and an AccountProfileViewModel. The mode picks the collector
 * variant: mode 0 gives variant 0, and any other value gives variant 1.
 */
package app.viewmodel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappingFlow2 implements Flow {
    public final int mode;
    public final Flow upstream;
    public final AccountProfileViewModel handler;

    public MappingFlow2(Flow upstream, AccountProfileViewModel accountProfileViewModel, int i) {
        this.mode = i;
        this.upstream = upstream;
        this.handler = accountProfileViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    ChangeFlowCollector collector = new ChangeFlowCollector(flowCollector, this.handler, 0);
                    Object outcome = this.upstream.collect(collector, continuation);
                    // Returns the suspended marker when upstream suspends; otherwise it returns
                    // Unit, whatever upstream's own completion value was.
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    ChangeFlowCollector collector = new ChangeFlowCollector(flowCollector, this.handler, 1);
                    Object outcome = this.upstream.collect(collector, continuation);
                    // Same as the mode 0 case, apart from the variant number passed to the
                    // collector.
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
        }
    }
}
