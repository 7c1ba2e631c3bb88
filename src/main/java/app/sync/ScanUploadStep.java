/*
 * Paused state of AccountSyncManager.refreshRecord, saving the PatientIdentity and owner across a
 * suspension.
 */
package app.sync;

import app.model.PatientIdentity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanUploadStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public PatientIdentity patient;

    public AccountSyncManager owner;

    public ScanUploadStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // With the top bit set on label, refreshRecord is called again with null and this frame,
        // which carries the saved identity.
        this.label |= Integer.MIN_VALUE;
        return this.manager.refreshRecord(null, this);
    }

}
