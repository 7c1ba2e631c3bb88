/*
 * Suspension record for StateMappingFlow.emit that saves a downstream FlowCollector, a Patient in
 * image and an ImageInfo in patient, plus the resumed value and flag word.
 */
package app.viewmodel;

import app.model.ImageInfo;
import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitSuspendState extends ContinuationImpl {
    public FlowCollector collector;
    public Patient image;
    public ImageInfo patient;
    public final StateMappingFlow owner;
    public int resumeFlags;
    public Object result;

    public FlowEmitSuspendState(StateMappingFlow stateMappingFlow, Continuation continuation) {
        super(continuation);
        this.owner = stateMappingFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit, then re-enters emit with a null value and this object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
