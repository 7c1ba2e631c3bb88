/*
 * Suspension record for the static PatientInfoViewModel.refreshEvents, keeping the resumed value,
 * the flag word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountSuspendState extends ContinuationImpl {
    public final PatientInfoViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientInfoViewModel viewModel;

    public CountSuspendState(PatientInfoViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The owner is passed explicitly because refreshEvents is static; the sign bit is set
        // before that call.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientInfoViewModel.refreshEvents(this.owner, this);
    }
}
