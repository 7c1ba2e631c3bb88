/*
 * Coroutine body that reacts to a Contact picked in a MessageDoctorViewModel. It switches on the
 * ordinal of the contact's attachment file type. Ordinals 0 to 7 post a GoToAttachmentDetail event
 * for the contact's id. Ordinal 8 replaces the view model's pendingJob with a new
 * ShareFileCoroutine launched in the view-model scope. Any other ordinal does nothing.
 */
package app.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import app.dispatch6.ResultUtils;
import app.events.Contact;
import app.events.GoToAttachmentDetail;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DispatchStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Contact update;
    public final MessageDoctorViewModel handler;

    public DispatchStatusLambda(Contact contact, MessageDoctorViewModel messageDoctorViewModel,
            Continuation continuation) {
        super(2, continuation);
        this.update = contact;
        this.handler = messageDoctorViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DispatchStatusLambda(this.update, this.handler, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DispatchStatusLambda lambda = (DispatchStatusLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Contact contact = this.update;
        // The branch depends on the declaration order of the file-type enum, so reordering its
        // constants changes which branch runs.
        int ordinal = contact.getAttachmentFileType().ordinal();
        MessageDoctorViewModel messageDoctorViewModel = this.handler;
        switch (ordinal) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Only the contact's id goes into the event, not the Contact itself.
                messageDoctorViewModel.postEvent(new GoToAttachmentDetail(contact.getId()));
                break;
            case 8:
                {
                    messageDoctorViewModel.getClass();
                    contact.toString();
                    messageDoctorViewModel.getLogger().getClass();
                    // Cancel the running job before starting a new one
                    Job job = messageDoctorViewModel.pendingJob;
                    // A null pendingJob means no job is recorded, so there is nothing to cancel.
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // Storing the new job lets the next ordinal-8 dispatch cancel it before
                    // launching another.
                    messageDoctorViewModel.pendingJob = coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(messageDoctorViewModel), null, 0, new ShareFileCoroutine(contact, messageDoctorViewModel, null), 3);
                    break;
                }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
