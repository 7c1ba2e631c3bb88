/*
 * Carries the suspended state of JournalSyncer.syncJournal, including a Patient. invokeSuspend
 * keeps the resumed value in result, sets the top bit of value and calls syncJournal again on the
 * owner held in stateA, passing only this continuation.
 */
package app.sync;

import app.model.Patient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for JournalSyncer.syncJournal.
public final class InteractorFlowContinuation extends ContinuationImpl {
    public JournalSyncer journalSyncer;
    public int value;
    public final JournalSyncer stateA;
    public Patient stateIndex;
    public Object result;

    public InteractorFlowContinuation(JournalSyncer owner, Continuation callback) {
        super(callback);
        this.stateA = owner;
    }

    @Override
    public final Object invokeSuspend(Object anyValue) {
        this.result = anyValue;
        this.value |= 0x80000000;
        return this.stateA.syncJournal(this);
    }
}
