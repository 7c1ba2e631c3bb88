/*
 * Combines two flows into one: collecting it runs combineInternal over f$2 and f$0, with f$1
 * wrapped in a FlowLambda as the combining step and the output sent to the given collector.
 */
package app.sync;

import app.storage.FlowLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Flow f$2;

    public CombinedFlow(Flow flow, Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$2 = flow;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.$r8$classId) {
            // The switch has only a default branch, so every $r8$classId value takes this path.
            default:
                // f$0 is cast to Flow only here, so a non-Flow value fails with ClassCastException
                // at collect time, not at construction.
                Flow[] flowArr = {this.f$2, (Flow) this.f$0};
                FlowLambda flowLambda = new FlowLambda(this.f$1, null, 9);
                Object objCombine = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArr, FlowLambda.NO_ARRAY, flowLambda, continuation);
                // Any result other than COROUTINE_SUSPENDED is reported as Unit; the marker itself
                // is passed up so the caller suspends too.
                return objCombine != coroutineSingletons ? unit : objCombine;
        }
    }
}
