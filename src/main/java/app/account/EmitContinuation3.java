/*
 * Continuation frame for MappingCollector.emit holding the resumed result and a state label;
 * resuming it calls emit once more with this frame.
 */
package app.account;

import app.data.flow.MappingCollector;

public final class EmitContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation3(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the callee this frame is being resumed.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
