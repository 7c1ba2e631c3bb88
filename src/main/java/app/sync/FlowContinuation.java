/*
 * Carries the suspended state of AccountSyncManager.syncReminder, including a PatientIdentity and
 * a Patient. invokeSuspend stores the resumed value in result, sets the top bit of stateB and
 * re-enters syncReminder with a null argument and this continuation.
 */
package app.sync;

import app.model.Patient;
import app.model.PatientIdentity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountSyncManager.syncReminder.
public final class FlowContinuation extends ContinuationImpl {
    public AccountSyncManager manager;
    public Object result;
    public final AccountSyncManager stateIndex;
    public PatientIdentity stateA;
    public Patient value;
    public int stateB;

    public FlowContinuation(AccountSyncManager owner, Continuation anObject) {
        super(anObject);
        this.stateIndex = owner;
    }

    @Override
    public final Object invokeSuspend(Object aValue) {
        this.result = aValue;
        this.stateB |= 0x80000000;
        return this.stateIndex.syncReminder(null, this);
    }
}
