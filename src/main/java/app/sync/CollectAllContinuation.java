/*
 * Holds the suspended state of AccountSyncManager.updateAppointment. On resumption, invokeSuspend
 * saves the resumed value, sets the top bit of state and re-enters that method with three nulls
 * and this object, so the only live data it passes along is held in these fields.
 */
package app.sync;

import app.model.Patient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// Continuation state for AccountSyncManager.updateAppointment.
public final class CollectAllContinuation extends ContinuationImpl {
    public AccountSyncManager manager;
    public int state;
    /**
     * Set once from the constructor; this is the owner that invokeSuspend calls back into.
     */
    public final AccountSyncManager result;
    public Object stateIndex;
    public Object element;
    public List items;
    public Patient patient;
    public Object payload;

    public CollectAllContinuation(AccountSyncManager owner, Continuation anObject) {
        super(anObject);
        this.result = owner;
    }

    @Override
    public final Object invokeSuspend(Object anyResult) {
        this.payload = anyResult;
        this.state |= 0x80000000;
        return this.result.updateAppointment(null, null,
                null, this);
    }
}
