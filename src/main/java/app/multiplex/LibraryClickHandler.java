/*
 * Dispatches a view click by the integer kind fixed at construction: each kind casts owner and
 * payload to its own types and forwards the click to them. Kinds 2 and 3 run the payload's handler
 * against the audio controller's listener, kind 4 passes an input field's text to a callback, kind
 * 11 resets the settings repository and posts a call event, kind 12 reports an appointment slot to
 * its host, and every other kind passes the appointment to the holder's listener. A kind paired
 * with the wrong objects fails with a cast error only when the view is clicked.
 */
package app.multiplex;

import android.view.View;

import android.text.Editable;
import android.widget.ImageView;
import app.action.DispatchLambda;
import app.appointment.model.Appointment;
import app.appointment.model.AppointmentSlot;
import app.attachment.send.AttachmentActions;
import app.attachment.send.AttachmentDetailFragment;
import app.events.GoToCall;
import app.home.ScanFragment;
import app.home.SlotClickHost;
import app.stream.AttachmentBinding;
import app.tooth.support.ImageLoadListener;
import app.ui.holder.CellViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.h43.jalrarix.ui_kit.AudioController;
import com.h43.jalrarix.ui_kit.ComposeText;
import ui.widgets.AudioControllerListener;
import ui.widgets.AudioListenerAction;
import ui.widgets.AudioListenerCommand;
import java.io.File;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;

/**
 * The kinds of ClickHandler that no file creates (audio controller actions, compose text send,
 * the home scan call, slot clicks and the appointment cell default), moved out of ClickHandler
 * unchanged. Kinds 8 and 9 (the attachment retry loads) are back in ClickHandler.
 */
public final class LibraryClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch; any value other than 2, 3, 4, 11 and 12 falls to the appointment
     * branch.
     */
    public final int kind;
    /**
     * What the click acts on (controller, callback, fragment, host or holder, by kind) and the
     * value it hands over; both are untyped and cast in onClick.
     */
    public final Object owner;
    public final Object payload;

    /**
     * Arguments come as owner, kind, payload; nothing is checked until a click arrives.
     */
    public LibraryClickHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object p = this.payload;
        Object o = this.owner;

        switch (kind) {
            // With no listener attached the click is dropped; otherwise the payload's handler is
            // invoked with the listener as its single argument.
            case 2: {
                AudioListenerAction v = (AudioListenerAction) p;
                AudioController controller = (AudioController) o;

                AudioControllerListener l = controller.getAudioControllerListener();
                if (l != null) {
                    ((kotlin.jvm.functions.Function1) v.handler).invoke(l);
                    return;
                }
                return;
            }
            // Same as kind 2, but the handler comes from an AudioListenerCommand payload.
            case 3: {
                AudioListenerCommand t = (AudioListenerCommand) p;
                AudioController controller = (AudioController) o;

                AudioControllerListener listener = controller.getAudioControllerListener();
                if (listener != null) {
                    ((kotlin.jvm.functions.Function1) t.handler).invoke(listener);
                    return;
                }
                return;
            }
            // String.valueOf turns a null Editable into the text "null" instead of failing, so the
            // callback always receives a string.
            case 4: {
                ComposeText comp = (ComposeText) p;
                kotlin.jvm.functions.Function1 fun = (kotlin.jvm.functions.Function1) o;

                Object inputView = comp.getBinding().inputField;
                TextInputEditText tf = (TextInputEditText) inputView;
                Editable editable = tf.getText();
                String s = String.valueOf(editable);
                fun.invoke(s);
                return;
            }
            // The settings repository is reset first, then the GoToCall event is posted carrying
            // the payload string.
            case 11: {
                String s = (String) p;
                ScanFragment scanFragment = (ScanFragment) o;

                BaseViewModel viewModel = scanFragment.getViewModel();
                viewModel.settingsRepository.reset();

                viewModel.postEvent(new GoToCall(s));
                return;
            }
            // The host's slot callback receives the clicked slot as it is.
            case 12: {
                AppointmentSlot slot = (AppointmentSlot) p;
                SlotClickHost host = (SlotClickHost) o;

                host.onSlotClick.invoke(slot);
                return;
            }
            // Also reached by any kind without its own case, so a mistyped kind shows up as a cast
            // failure here.
            default: {
                Appointment appointment = (Appointment) p;
                CellViewHolder cellViewHolder = (CellViewHolder) o;

                // The holder's listener must be an kotlin.jvm.functions.Function1. It receives the appointment itself.
                kotlin.jvm.functions.Function1 fun = (kotlin.jvm.functions.Function1) cellViewHolder.listener;
                fun.invoke(appointment);
                return;
            }
        }
    }
}
