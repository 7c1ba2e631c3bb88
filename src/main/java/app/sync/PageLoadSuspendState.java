/*
 * Saved state for AccountSyncManager.sendRecords, keeping the manager, a Patient3 and a PatientV2
 * between steps; it re-enters sendRecords when resumed.
 */
package app.sync;

import app.doctor2.PatientV2;
import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadSuspendState extends ContinuationImpl {
    public AccountSyncManager L$0;
    public Patient3 L$1;
    public PatientV2 L$2;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public PageLoadSuspendState(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes null and 0 for the ordinary arguments, so the resumed call gets earlier values
        // only from the L$ slots and result.
        return this.this$0.sendRecords(null, 0, this);
    }
}
