/*
 * Resume frame for TransformStage.emit. When resumed, it stores the result in o and calls emit
 * again on the same stage with this object.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HolderEmitContinuationF extends ContinuationImpl {
    public final TransformStage emitter;
    public int i;
    public Object o;

    public HolderEmitContinuationF(TransformStage transformStage, Continuation continuation) {
        super(continuation);
        this.emitter = transformStage;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i flags the re-entry; the value passed to emit is null.
        i |= 0x80000000;
        return emitter.emit(null, this);
    }
}
