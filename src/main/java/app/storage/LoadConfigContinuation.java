/*
 * Resumption state for ConfigSource.load, keeping the last result, the step label and a saved
 * Patient between suspensions.
 */
package app.storage;

import app.model.Patient;

public final class LoadConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Patient L$0;
    public Object result;
    public int label;
    public final ConfigSource this$0;

    public LoadConfigContinuation(ConfigSource configSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = configSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resumption, while the low bits keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
