/*
 * Keeps PatientSearchViewModel.handleResult's progress across a suspension: the SearchError, key
 * string and view model it saves, and the value it is resumed with.
 */
package app.viewmodel;

import app.events.SearchError;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyCallSuspendState extends ContinuationImpl {
    public SearchError entity;
    public String key;
    public final PatientSearchViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientSearchViewModel viewModel;

    public ApplyCallSuspendState(PatientSearchViewModel patientSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit; handleResult then runs again with this object and null for both
        // other parameters.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.handleResult(null, null, this);
    }
}
