/*
 * Suspension frame for JournalRepository.loadJournal, keeping two Patient fields and two result
 * slots across suspensions; invokeSuspend stores the delivered value, flags state and re-enters
 * loadJournal with a null argument and this frame.
 */
package app.auth2;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public int state;

    public final JournalRepository owner;
    public Object result;
    public Patient firstSource;

    public Object firstResult;

    public Patient secondSource;

    public Object secondResult;

    public SessionContinuation(final JournalRepository journalRepository, final Continuation continuation) {
        super(continuation);
        this.owner = journalRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadJournal(null, this);
    }
}
