/*
 * Suspension record for PatientSearchViewModel.fetchPage, holding the resumed value, the flag word
 * and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public final PatientSearchViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientSearchViewModel viewModel;

    public SuspendCallState(PatientSearchViewModel patientSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After the top bit is set, fetchPage runs again with two nulls and this object as
        // continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.fetchPage(null, null, this);
    }
}
