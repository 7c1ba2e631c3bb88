/*
 * Continuation frame for ScanLocalRepository.saveScan. Besides the result and state label, it
 * keeps a repository reference and a Scan across a suspension. On resumption it re-enters saveScan
 * with itself.
 */
package app.account;

import app.capture.Scan;

public final class StepContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ScanLocalRepository owner;
    public ScanLocalRepository previousStep;
    public Scan item;

    public StepContinuation2(ScanLocalRepository scanLocalRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the callee this frame is being resumed.
        label |= Integer.MIN_VALUE;
        return owner.saveScan(null, this);
    }
}
