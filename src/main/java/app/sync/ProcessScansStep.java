/*
 * Paused state of BeforeAfterRepository.loadAllRecords, keeping an Iterator, the owner and the
 * current Patient so a walk over records can resume.
 */
package app.sync;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ProcessScansStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final BeforeAfterRepository repository;

    public Iterator iterator;

    public BeforeAfterRepository owner;

    public Patient patient;

    public ProcessScansStep(BeforeAfterRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // With label's top bit set, loadAllRecords is re-entered; this frame is its only argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAllRecords(this);
    }

}
