/*
 * Keeps the saved snapshot, observer and label of FileSessionManager.advance across a suspension.
 * On resume it records the result, sets label's sign bit to signal a resumed call, and re-enters
 * advance with itself.
 */
package app.monitor.tracking;

import app.dental.DetectionResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TargetStepContinuation extends ContinuationImpl {
    public DetectionResult snapshot;
    public int label;
    public Object result;
    public final FileSessionManager host;
    public FileSessionManager observer;

    public TargetStepContinuation(FileSessionManager fileSessionManager, Continuation continuation) {
        super(continuation);
        this.host = fileSessionManager;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.advance(null, this);
    }
}
