/*
 * Runs one action for an AppointmentDetails on behalf of a MessagePresenterImpl, picked by the
 * ordinal of its booking enum. Ordinal 8 starts collecting a MessageAttachmentOpener on the
 * presenter's fragment and keeps the resulting job in the presenter's dialogs field. Ordinals 9 to
 * 11 do nothing. Any other ordinal starts MessageAttachmentActivity with the appointment id, the
 * patient's user id and the fragment's request code in the intent.
 */
package app.flow2;

import android.content.Context;
import android.content.Intent;

import app.attachment.send.ExtrasInitializer;
import app.di.AppointmentDetails;
import app.di.Navigable;
import app.dispatch6.IntentExtras;
import app.ui3.BaseFragment2;
import app.ui3.IntentExtrasAction;
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AttachmentClickLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppointmentDetails $details;
    public final MessagePresenterImpl this$0;

    public AttachmentClickLambda(AppointmentDetails $details, MessagePresenterImpl $receiver, Continuation $completion) {
        super(2, $completion);
        this.$details = $details;
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        AppointmentDetails details = this.$details;
        // Cases match on ordinal(), so they depend on the declaration order of the booking enum;
        // reordering its constants changes which branch runs.
        int ordinal = details.getBooking().ordinal();
        MessagePresenterImpl presenter = this.this$0;
        switch (ordinal) {
            case 8: {
                // Any earlier job held in dialogs gets cancel(null) before the new launch replaces it.
                Job toCancel = presenter.dialogs;
                if (toCancel != null) {
                    toCancel.cancel((java.util.concurrent.CancellationException) null);
                }
                Navigable view = (Navigable) presenter.scope;
                MessageAttachmentOpener opener = new MessageAttachmentOpener(details, presenter);
                // Keeping the job here is what lets a later ordinal-8 run cancel this collection.
                presenter.dialogs = ((BaseFragment2) view).collectFlow(opener);
                break;
            }
            case 9:
            case 10:
            case 11:
                break;
            default: {
                Navigable view = (Navigable) presenter.scope;
                long id = details.getId();
                MessageFragment fragment = (MessageFragment) view;
                int requestCode = MessageAttachmentActivity.REQUEST_NONE;
                Context context = fragment.requireContext();
                int index = fragment.requestCode();
                int argValue = fragment.patientIdentity().userId;
                ExtrasInitializer initializer = new ExtrasInitializer(id, argValue);
                IntentExtrasAction action = new IntentExtrasAction(false, initializer, 0);
                Intent intent = new Intent(context, MessageAttachmentActivity.class);
                // The index is written before the action adds its extras, and both happen before
                // startActivity, so the activity is launched with the filled intent.
                IntentExtras.putIndex(index, intent);
                action.invoke(intent);
                context.startActivity(intent);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AttachmentClickLambda(this.$details, this.this$0, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invokeSuspend has no suspension point, so the copy made by create runs to the end here
        // and Unit can be returned directly.
        AttachmentClickLambda lambda = (AttachmentClickLambda) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
