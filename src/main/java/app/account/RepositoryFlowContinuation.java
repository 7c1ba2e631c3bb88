/*
 * Suspend frame for PatientLocalRepository.savePatient. It stores the resume value in result, sets
 * the sign bit of label to mark a resume, and calls savePatient again with null, false and this
 * frame.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PatientLocalRepository repository;

    public RepositoryFlowContinuation(PatientLocalRepository patientLocalRepository, Continuation completion) {
        super(completion);
        repository = patientLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.savePatient(null, false, this);
    }
}
