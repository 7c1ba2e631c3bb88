/*
 * Continuation for the manager's copyFile; it keeps the resume result and a step label between
 * suspensions.
 */
package app.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FileStore manager;

    public StorageContinuation(FileStore manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower bits as the step number and marks this as a resume
        // before copyFile is re-entered with null.
        this.label |= Integer.MIN_VALUE;
        return this.manager.copyFile(null, this);
    }
}
