/*
 * Suspension record for TransformStage.emit, saving only the owner stage, the flag word and the
 * resumed value.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendState extends ContinuationImpl {
    public int resumeFlags;
    public final TransformStage owner;
    public Object result;

    public EmitSuspendState(TransformStage transformStage, Continuation continuation) {
        super(continuation);
        this.owner = transformStage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31, leaving the rest of resumeFlags, then re-enters emit with a null value and
        // this object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
