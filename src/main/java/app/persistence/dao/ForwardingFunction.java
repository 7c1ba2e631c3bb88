package app.persistence.dao;

import app.db.DbScanWithSteps;

import app.scan.ScanSuspendFunctions;

/**
 * kind picks the call: 0 runs processScan, any other value runs processScanAndSteps (the overlay
 * presenter call merged into it is in LibraryFunctions). target, argument and obj must have the
 * types that branch casts to, or a ClassCastException follows.
 */
public final class ForwardingFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ForwardingFunction(Object target, int i, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ScanSuspendFunctions.processScan((AccountScanDao) this.target, (DbScanWithSteps) this.argument, (kotlin.coroutines.Continuation) obj);
            default:
                return ScanSuspendFunctions.processScanAndSteps((AccountScanDao) this.target, (DbScanWithSteps) this.argument, (kotlin.coroutines.Continuation) obj);
        }
    }
}
