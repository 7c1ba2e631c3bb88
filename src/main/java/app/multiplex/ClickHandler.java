package app.multiplex;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;


import app.action.DispatchLambda;
import app.appointment.model.Appointment;
import app.appointment.model.AppointmentSlot;
import app.attachment.AttachmentActionButton;
import app.attachment.send.AttachmentActions;
import app.attachment.send.AttachmentDetailFragment;
import app.domain.user.RegulatoryDocument;
import app.events.GoToCall;
import app.events.ShowRegulatoryDocument;
import app.home.ScanFragment;
import app.home.SlotClickHost;
import app.stream.AttachmentBinding;
import app.tooth.support.ImageLoadListener;
import app.ui.holder.CellViewHolder;
import app.viewmodel.RegulatoryLabelLoadCoroutine;
import app.viewmodel.ScanCountSynchronizer;
import app.viewmodel.SelectionViewModel;

import agenda.item.ScanInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity;
import com.h43.jalrarix.ui.previous.ScanCompareActivity;
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity;
import com.h43.jalrarix.ui_kit.AudioController;
import com.h43.jalrarix.ui_kit.ComposeText;

import ui.widgets.AudioControllerListener;
import ui.widgets.AudioListenerAction;
import ui.widgets.AudioListenerCommand;

import java.io.File;
import java.util.Objects;

/**
 * One listener type serves many views: kind picks the branch, and owner and payload must have the
 * types that branch casts them to, or the click throws ClassCastException. Any kind other than 0
 * to 12, including a negative one, falls to the default branch.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object p = this.payload;
        Object o = this.owner;

        switch (kind) {
            // The host's dialog, when one is set, is dismissed before the scan id is handed on
            // with the view model, so it is gone whatever that work does next.
            case 0: {
                ScanInfo scan = (ScanInfo) p;
                ScanViewHolder holder = (ScanViewHolder) o;

                // Only valid when the holder's dispatcher targets a ScanCompareActivity.
                ScanCompareActivity activity = (ScanCompareActivity) holder.host.target;
                j.E_2 scanDialog = activity.secondaryHost;
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }

                SelectionViewModel viewModel = activity.getViewModel();
                ScanCountSynchronizer action = new ScanCountSynchronizer(viewModel, scan.id, null);
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, action, 3);
                return;
            }
            case 1: {
                RegulatoryDocument document = (RegulatoryDocument) p;
                RegulatoryActivity activity = (RegulatoryActivity) o;

                int requestFlag = RegulatoryActivity.REQUEST_FLAG;

                BaseViewModel viewModel = activity.getViewModel();
                viewModel.getClass();
                viewModel.postEvent(new ShowRegulatoryDocument(document));

                return;
            }
            case 2: {
                // Cases 2 and 3 do the same work for two payload types. The click is dropped when
                // no listener is attached to the controller.
                AudioListenerAction v = (AudioListenerAction) p;
                AudioController controller = (AudioController) o;

                AudioControllerListener l = controller.getAudioControllerListener();
                if (l != null) {
                    ((kotlin.jvm.functions.Function1) v.handler).invoke(l);
                    return;
                }
                return;
            }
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
            case 4: {
                ComposeText comp = (ComposeText) p;
                kotlin.jvm.functions.Function1 fun = (kotlin.jvm.functions.Function1) o;

                // String.valueOf on a null Editable gives the four-letter text "null", not an
                // empty string, so the callback never receives null.
                Object inputView = comp.getBinding().inputField;
                TextInputEditText tf = (TextInputEditText) inputView;
                Editable editable = tf.getText();
                String s = String.valueOf(editable);
                fun.invoke(s);
                return;
            }
            case 5: {
                // This replays the button's current checked state to the listener without changing
                // it. If the button is unchecked, the listener gets false.
                CompoundButton button = (CompoundButton) p;
                CompoundButton.OnCheckedChangeListener listener =
                        (CompoundButton.OnCheckedChangeListener) o;

                boolean checked = button.isChecked();
                listener.onCheckedChanged(button, checked);
                return;
            }
            case 6: {
                android.app.Dialog dialog = (android.app.Dialog) p;
                AttachmentActionButton button = (AttachmentActionButton) o;

                // The action runs while the dialog is still showing, and the dialog is dismissed
                // afterwards. Case 7 uses the opposite order.
                button.getAction().invoke();

                dialog.dismiss();
                return;
            }
            case 7: {
                android.app.Dialog dialog = (android.app.Dialog) o;
                kotlin.jvm.functions.Function1 function0 =
                        (kotlin.jvm.functions.Function1) p;

                // The dialog is dismissed first, then the callback is invoked with a null
                // argument.
                dialog.dismiss();
                function0.invoke(null);
                return;
            }
            case 8: {
                String url = (String) p;
                AttachmentDetailFragment attachmentDetailFragment
                        = (AttachmentDetailFragment) o;

                // prepareLoad always runs before the new load starts, in both this case and case
                // 9.
                AttachmentDetailFragment.prepareLoad(attachmentDetailFragment);
                attachmentDetailFragment.loadThumbnail(url);
                return;
            }
            case 9: {
                File file = (File) p;
                AttachmentDetailFragment fragment = (AttachmentDetailFragment) o;

                AttachmentDetailFragment.prepareLoad(fragment);
                AttachmentBinding binding = fragment.binding;
                // Nothing loads unless the binding, its preview image and the image loader are all
                // present. prepareLoad has already run either way.
                if (binding != null) {
                    ImageView imageView = binding != null ? binding.thumbnail : null;
                    if (imageView != null) {
                        io.sentry.internal.debugmeta.c_2 loader = fragment.imageLoader;
                        if (loader != null) {

                            AttachmentActions actions = new AttachmentActions(fragment, 1);
                            DispatchLambda onOpen = new DispatchLambda(fragment, 16, file);

                            com.bumptech.glide.j_2 box = (com.bumptech.glide.j_2) ((com.bumptech.glide.m_2) loader.Y)
                                    .l(R5.b_2.class)
                                    .a(com.bumptech.glide.m_2.B0)
                                    .J(file)
                                    .G(new ImageLoadListener(onOpen, 0, actions))
                                    .k();

                            box.F(imageView);
                        }
                    }
                }
                return;
            }
            case 10: {
                RegulatoryDocument document = (RegulatoryDocument) p;
                RegulatoryLabelActivity regulatoryLabelActivity =
                        (RegulatoryLabelActivity) o;

                int initialValue = RegulatoryLabelActivity.INITIAL_VALUE;

                RegulatoryLabelViewModel viewModel = regulatoryLabelActivity.getViewModel();

                Objects.toString(document);
                viewModel.logger.getClass();

                RegulatoryLabelLoadCoroutine coro = new RegulatoryLabelLoadCoroutine(viewModel, document, null);

                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, coro, 3);
                return;
            }
            case 11: {
                String s = (String) p;
                ScanFragment scanFragment = (ScanFragment) o;

                BaseViewModel viewModel = scanFragment.getViewModel();
                // The settings repository is reset before the GoToCall event goes out with the
                // payload string.
                viewModel.settingsRepository.reset();

                viewModel.postEvent(new GoToCall(s));
                return;
            }
            case 12: {
                AppointmentSlot slot = (AppointmentSlot) p;
                SlotClickHost host = (SlotClickHost) o;

                host.onSlotClick.invoke(slot);
                return;
            }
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
