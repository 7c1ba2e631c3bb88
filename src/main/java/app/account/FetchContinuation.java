/*
 * Resumption frame for the suspending ScanLocalRepository.updateScan call: on resume it records
 * the outcome and re-enters updateScan with this frame. Re-entry passes null in place of a Scan,
 * so updateScan must take what it needs from the repository and source fields kept here.
 */
package app.account;

import app.capture.Scan;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public final ScanLocalRepository outer;
    public Object result;
    public int stateFlags;
    public ScanLocalRepository repository;
    public Scan source;

    public FetchContinuation(ScanLocalRepository scanLocalRepository, Continuation continuation) {
        super(continuation);
        this.outer = scanLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.outer.updateScan(null, this);
    }
}
