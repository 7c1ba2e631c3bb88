/*
 * Suspension record for the static MessageDoctorViewModel.syncMessages, holding the resumed value,
 * the flag word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessorSuspendState extends ContinuationImpl {
    public final MessageDoctorViewModel owner;
    public int resumeFlags;
    public Object result;
    public MessageDoctorViewModel viewModel;

    public ProcessorSuspendState(MessageDoctorViewModel messageDoctorViewModel, Continuation continuation) {
        super(continuation);
        this.owner = messageDoctorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 keeps the lower bits; syncMessages is then called with the owner and this
        // object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return MessageDoctorViewModel.syncMessages(this.owner, this);
    }
}
