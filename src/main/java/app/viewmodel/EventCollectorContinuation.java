/*
 * Carries the suspended state of EventCollector.collect. On resume it stores the value in result
 * and calls collect again with a null value and this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventCollectorContinuation extends ContinuationImpl {
    public EventCollector L$0;
    public Object result;
    public int label;
    public final EventCollector this$0;

    public EventCollectorContinuation(EventCollector eventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = eventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, which collect checks in order to reuse this
        // continuation.
        this.label |= 0x80000000;
        return this.this$0.collect((Object) null, this);
    }
}
