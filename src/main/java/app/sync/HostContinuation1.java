/*
 * Carries the suspended state of AccountSyncManager.fetchSlot. invokeSuspend stores the resumed
 * value in savedFlagA, sets the top bit of needsResult and re-enters fetchSlot with two zeros and
 * this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountSyncManager.fetchSlot.
public final class HostContinuation1 extends ContinuationImpl {
    public AccountSyncManager savedResult;
    public int savedIndex;
    public int needsResult;
    public final AccountSyncManager idx;
    public Object savedFlagA;

    public HostContinuation1(AccountSyncManager idxA, Continuation completion) {
        super(completion);
        this.idx = idxA;
    }

    @Override
    public final Object invokeSuspend(Object aValue) {
        this.savedFlagA = aValue;
        this.needsResult |= 0x80000000;
        return idx.fetchSlot(0, 0, this);
    }
}
