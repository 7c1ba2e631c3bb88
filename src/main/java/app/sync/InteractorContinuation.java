/*
 * Carries the suspended state of JournalSyncer.getCurrentEntry. invokeSuspend keeps the resumed
 * value in savedResult, sets the top bit of stateIndex and calls getCurrentEntry again with only
 * this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for JournalSyncer.getCurrentEntry.
public final class InteractorContinuation extends ContinuationImpl {
    public final JournalSyncer idx;
    public Object savedResult;
    public int stateIndex;

    public InteractorContinuation(JournalSyncer label, Continuation callback) {
        super(callback);
        this.idx = label;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.savedResult = value;
        this.stateIndex |= 0x80000000;
        return this.idx.getCurrentEntry(this);
    }
}
