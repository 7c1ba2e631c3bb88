/*
 * Resumption state for FileStore.copyToStorage, holding the last result and the step label between
 * suspensions.
 */
package app.storage;

public final class CopyToStorageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FileStore this$0;

    public CopyToStorageContinuation(FileStore fileStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = fileStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resumption; the low bits keep the step index reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.copyToStorage(null, this);
    }
}
