/*
 * Suspension record for the static PatientInfoViewModel.publishTitle, holding the resumed value,
 * the flag word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSuspendState extends ContinuationImpl {
    public final PatientInfoViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientInfoViewModel viewModel;

    public UpdateSuspendState(PatientInfoViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // publishTitle is static, so it receives the owner and this object once bit 31 is set.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientInfoViewModel.publishTitle(this.owner, this);
    }
}
