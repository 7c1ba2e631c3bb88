/*
 * Suspension record for the static PatientSearchViewModel.reloadResults, saving a boolean flag and
 * a view model with the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetFlagSuspendState extends ContinuationImpl {
    public boolean flag;
    public final PatientSearchViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientSearchViewModel viewModel;

    public SetFlagSuspendState(PatientSearchViewModel patientSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // reloadResults is re-entered with the owner, false for its boolean parameter and this
        // object, after bit 31 is set.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientSearchViewModel.reloadResults(this.owner, false, this);
    }
}
