/*
 * Suspension record for PatientSearchViewModel.searchPatients, saving a name string and a view
 * model beside the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringSuspendState extends ContinuationImpl {
    public String name;
    public final PatientSearchViewModel owner;
    public int resumeFlags;
    public Object result;
    public PatientSearchViewModel viewModel;

    public StringSuspendState(PatientSearchViewModel patientSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = patientSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the low bits of resumeFlags, adds the top bit, then calls searchPatients with null
        // and this object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.searchPatients(null, this);
    }
}
