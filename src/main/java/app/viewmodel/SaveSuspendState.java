/*
 * Suspension record for PatientProfileViewModel.saveAndNotify; its image field holds a Patient,
 * kept with a view model, the resumed value and the flag word.
 */
package app.viewmodel;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSuspendState extends ContinuationImpl {
    public Patient image;
    public final PatientProfileViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientProfileViewModel viewModel;

    public SaveSuspendState(PatientProfileViewModel patientProfileViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; saveAndNotify then runs again with a null argument and this
        // object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.saveAndNotify(null, this);
    }
}
