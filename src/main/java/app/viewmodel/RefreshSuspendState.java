/*
 * Suspension record for MessageDoctorViewModel.countMessages, saving a String key and a view model
 * with the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSuspendState extends ContinuationImpl {
    public String key;
    public final MessageDoctorViewModel owner;
    public int resumeFlags;
    public Object result;
    public MessageDoctorViewModel viewModel;

    public RefreshSuspendState(MessageDoctorViewModel messageDoctorViewModel, Continuation continuation) {
        super(continuation);
        this.owner = messageDoctorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit, then re-enters countMessages with a null argument and this object as
        // continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.countMessages(null, this);
    }
}
