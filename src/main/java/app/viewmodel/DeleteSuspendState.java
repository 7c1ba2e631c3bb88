/*
 * Suspension record for the static PatientSearchViewModel.fetchPatients; besides the resumed value
 * and flag word it saves a view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSuspendState extends ContinuationImpl {
    public final PatientSearchViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientSearchViewModel viewModel;

    public DeleteSuspendState(PatientSearchViewModel patientSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31, then resumes fetchPatients with the owner and this object; its return
        // value goes back to the coroutine runtime.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientSearchViewModel.fetchPatients(this.owner, this);
    }
}
