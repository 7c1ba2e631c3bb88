/*
 * Keeps the saved locals detail and host and the label of ShutterStepHandler.runShutterStep across
 * a suspension. On resume it records the result, sets label's sign bit to mark the call as
 * resuming, and calls runShutterStep again with itself.
 */
package app.monitor.tracking;

import app.dental.Positioned;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Positioned detail;
    public int label;
    public Object result;
    public final ShutterStepHandler owner;
    public ShutterStepHandler host;

    public StepContinuation(ShutterStepHandler shutterStepHandler, Continuation continuation) {
        super(continuation);
        this.owner = shutterStepHandler;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runShutterStep(null, this);
    }
}
