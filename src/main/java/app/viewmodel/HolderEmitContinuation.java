/*
 * Resume frame for TransformStage.emit. When resumed, it keeps the result in o and re-enters emit
 * on the same stage with this object.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HolderEmitContinuation extends ContinuationImpl {
    public final TransformStage emitter;
    public int i;
    public Object o;

    public HolderEmitContinuation(TransformStage transformStage, Continuation continuation) {
        super(continuation);
        this.emitter = transformStage;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // Setting the sign bit of i flags the re-entry, and emit receives null as its value.
        i |= 0x80000000;
        return emitter.emit(null, this);
    }
}
