/*
 * Stores the suspended state of FlowStepCollector.emit in L$0 to L$6: the collector, the
 * downstream FlowCollector, two collections, an iterator, and the current ImageInfo and
 * PatientAccount. On resume it records the result and calls emit again with this object as
 * continuation.
 */
package app.flow2;

import app.dispatch2.FlowStepCollector;
import app.model.ImageInfo;
import app.model.PatientAccount;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;

public final class EmitContinuation extends ContinuationImpl {
    public FlowStepCollector L$0;
    public FlowCollector L$1;
    public Collection L$2;
    public Iterator L$3;
    public Collection L$4;
    public ImageInfo L$5;
    public PatientAccount L$6;
    public int label;
    public Object result;
    public final FlowStepCollector this$0;

    public EmitContinuation(FlowStepCollector $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // label keeps its low bits, and only the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
