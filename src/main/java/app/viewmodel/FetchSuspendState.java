/*
 * Suspension record for the static PatientInfoViewModel.loadInitialPage, holding the resumed
 * value, the flag word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSuspendState extends ContinuationImpl {
    public final PatientInfoViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientInfoViewModel viewModel;

    public FetchSuspendState(PatientInfoViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, loadInitialPage gets the owner explicitly, since it is static,
        // and this object as its continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return PatientInfoViewModel.loadInitialPage(this.owner, this);
    }
}
