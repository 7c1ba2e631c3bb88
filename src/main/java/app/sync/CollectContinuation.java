/*
 * Carries the suspended state of AccountSyncManager.rescheduleScan. On resumption, invokeSuspend
 * stores the resumed value in payload, sets the top bit of stateA and calls rescheduleScan again,
 * passing four nulls and this continuation in place of real arguments.
 */
package app.sync;

import app.model.BeforeAfterInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// Continuation state for AccountSyncManager.rescheduleScan.
public final class CollectContinuation extends ContinuationImpl {
    public AccountSyncManager manager;
    public int stateA;
    /**
     * Holds the owning AccountSyncManager from the constructor; invokeSuspend resumes on it.
     */
    public final AccountSyncManager stateIndex;
    public Object result;
    public Object element;
    public List items;
    public BeforeAfterInfo info;
    public Object payload;

    public CollectContinuation(AccountSyncManager owner, Continuation completion) {
        super(completion);
        this.stateIndex = owner;
    }

    @Override
    public final Object invokeSuspend(Object anyObject) {
        this.payload = anyObject;
        this.stateA |= 0x80000000;
        return this.stateIndex.rescheduleScan(null, null, null,
                null, this);
    }
}
