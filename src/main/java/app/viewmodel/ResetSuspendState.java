/*
 * Suspension record for the static PatientInfoViewModel.refreshCounter, saving an int index, a
 * Patient3 and a view model beside the resumed value and flag word.
 */
package app.viewmodel;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetSuspendState extends ContinuationImpl {
    public int index;
    public Patient3 patient;
    public final PatientInfoViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientInfoViewModel viewModel;

    public ResetSuspendState(PatientInfoViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // refreshCounter is static, so the owner is passed in along with this object once bit 31
        // is set.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientInfoViewModel.refreshCounter(this.owner, this);
    }
}
