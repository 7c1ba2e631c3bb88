/*
 * Suspension record for the static PatientProfileViewModel.updateSetting, saving a boolean and a
 * view model with the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessSuspendState extends ContinuationImpl {
    public boolean enabled;
    public final PatientProfileViewModel model;
    public int resumeFlags;
    public Object result;
    public PatientProfileViewModel viewModel;

    public ProcessSuspendState(PatientProfileViewModel patientProfileViewModel, Continuation continuation) {
        super(continuation);
        this.model = patientProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // updateSetting gets the model explicitly, false for its flag parameter and this object,
        // after the top bit is set.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientProfileViewModel.updateSetting(this.model, false, this);
    }
}
