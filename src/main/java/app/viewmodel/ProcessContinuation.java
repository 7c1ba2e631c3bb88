/*
 * Resume frame for MessageDoctorViewModel.resetSync. It stores the resume value and calls
 * resetSync again with host and this object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    /**
     * Not set here, unlike host, which the constructor fills.
     */
    public MessageDoctorViewModel owner;
    public final MessageDoctorViewModel host;
    public Object o;
    public int i;

    public ProcessContinuation(MessageDoctorViewModel messageDoctorViewModel, Continuation continuation) {
        super(continuation);
        this.host = messageDoctorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i marks the re-entry.
        i |= 0x80000000;
        return MessageDoctorViewModel.resetSync(host, this);
    }
}
