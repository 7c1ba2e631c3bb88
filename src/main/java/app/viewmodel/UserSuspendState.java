/*
 * Suspension record for the static PatientSearchViewModel.runSearch, saving a text string and a
 * view model with the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSuspendState extends ContinuationImpl {
    public final PatientSearchViewModel owner;
    public int resumeFlags;
    public Object result;
    public String text;
    public PatientSearchViewModel viewModel;

    public UserSuspendState(PatientSearchViewModel patientSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; runSearch then gets the owner and this object, and its result
        // goes back to the runtime.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientSearchViewModel.runSearch(this.owner, this);
    }
}
