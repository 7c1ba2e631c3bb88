/*
 * Continuation frame for ScanLocalRepository.updateDeletedFlag. Besides the result and state
 * label, it keeps a repository reference and a boolean across a suspension. On resumption it
 * re-enters updateDeletedFlag with itself.
 */
package app.account;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ScanLocalRepository owner;
    public ScanLocalRepository previousStep;
    public boolean flag;

    public StepContinuation(ScanLocalRepository scanLocalRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the callee this frame is being resumed.
        label |= Integer.MIN_VALUE;
        return owner.updateDeletedFlag(null, false, this);
    }
}
