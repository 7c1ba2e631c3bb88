/*
 * Suspend frame for MappingCollector.emit. It stores the resume value in result, sets the sign bit
 * of label to mark a resume, and calls emit again with a null value and this frame.
 */
package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BelnoLinContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public BelnoLinContinuation2(MappingCollector mappingCollector, Continuation completion) {
        super(completion);
        collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
