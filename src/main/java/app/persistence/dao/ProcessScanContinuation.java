/*
 * Resumes processScan. The resumed value goes into result, OR with Integer.MIN_VALUE sets only the
 * top bit of stateBits, and processScan is then called with a null target and scan and this
 * continuation.
 */
package app.persistence.dao;

import app.db.DbScanWithSteps;

import app.scan.ScanSuspendFunctions;

public final class ProcessScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AccountScanDao presenter;
    public Object result;
    public int stateBits;
    public DbScanWithSteps state;

    public ProcessScanContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return ScanSuspendFunctions.processScan(null, null, this);
    }
}
