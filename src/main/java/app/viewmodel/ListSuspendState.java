/*
 * Suspension record for PatientInfoViewModel.updateItemState, saving an int index, a Patient3 and
 * a view model with the resumed value and flag word.
 */
package app.viewmodel;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListSuspendState extends ContinuationImpl {
    public int index;
    public Patient3 patient;
    public final PatientInfoViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientInfoViewModel viewModel;

    public ListSuspendState(PatientInfoViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After bit 31 is set, updateItemState runs again with 0 for its int parameter and this
        // object as continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.updateItemState(0, this);
    }
}
