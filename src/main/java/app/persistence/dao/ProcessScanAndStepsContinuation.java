/*
 * Resumes processScanAndSteps. invokeSuspend stores the resumed value in result, sets the sign bit
 * of stateBits while keeping its low bits, and calls processScanAndSteps again with a null target
 * and scan, passing itself.
 */
package app.persistence.dao;

import app.db.DbScanWithSteps;

import app.scan.ScanSuspendFunctions;

public final class ProcessScanAndStepsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AccountScanDao presenter;
    public Object result;
    public int stateBits;
    public DbScanWithSteps state;

    public ProcessScanAndStepsContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return ScanSuspendFunctions.processScanAndSteps(null, null, this);
    }
}
