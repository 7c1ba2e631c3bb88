/*
 * Suspension record for PatientProfileViewModel.setNotificationEnabled, saving a boolean flag and
 * a view model beside the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleSuspendState extends ContinuationImpl {
    public boolean flag;
    public final PatientProfileViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientProfileViewModel viewModel;

    public ToggleSuspendState(PatientProfileViewModel patientProfileViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the top bit, then calls setNotificationEnabled with false and this object as
        // continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.setNotificationEnabled(false, this);
    }
}
