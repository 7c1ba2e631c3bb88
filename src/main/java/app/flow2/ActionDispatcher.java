/*
 * Forwards a handful of UI actions to one of three targets, casting the stored KodeinAware to the
 * type that kind selects in every public method. Kind 1 work goes to an AttachmentDetailViewModel,
 * mostly by writing its selectedIndex state flow and dispatching Capture.Photo. Kind 0 work
 * reaches the MessageFragment held as the presenter's scope, and the remaining kinds dispatch
 * Retry, StartLoading or Sync events to a MessageDoctorViewModel. Both fields are final, so one
 * instance keeps the same target and branch for its whole life.
 */
package app.flow2;

import app.di.BasePresenter;
import dialogs.DialogHandle;
import app.events.Capture;
import app.events.Retry;
import app.events.StartLoading;
import app.events.Sync;
import app.util3.Dialogs;
import app.viewmodel.AttachmentDetailViewModel;
import app.viewmodel.MessageDoctorViewModel;
import com.h43.jalrarix.ui.message.MessageFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.github.salomonbrys.kodein.KodeinAware;

/**
 * Kind picks the target: 0 is a MessagePresenterImpl, 1 an AttachmentDetailViewModel, any other value a
 * MessageDoctorViewModel. A target of the wrong type fails its cast.
 */
public final class ActionDispatcher {
    public final int kind;
    public final KodeinAware target;

    /**
     * Target comes before kind here, the reverse of the field order; nothing checks that the two
     * agree until a method casts.
     */
    public ActionDispatcher(KodeinAware target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void setFirst(int n) {
    }

    public final void resetFirst() {
    }

    public final void clearFirst() {
    }

    private final void applyFirst(int n) {
    }

    private final void releaseFirst() {
    }

    /**
     * Only kind 1 acts: it writes null to selectedIndex, while kind 0 and all other kinds leave
     * every state alone.
     */
    public final void clearSelection() {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((AttachmentDetailViewModel) this.target).selectedIndex.setValue(null);
                break;
            default:
                return;
        }
    }

    public final void showMessage() {
        switch (this.kind) {
            case 0: {
                // The presenter's scope must be a MessageFragment, otherwise this cast throws
                // before anything is shown.
                MessageFragment fragment = (MessageFragment) ((MessagePresenterImpl) this.target).scope;
                fragment.clearDialogs();
                fragment.showBanner(2132017839);
                return;
            }
            case 1: {
                AttachmentDetailViewModel viewModel = (AttachmentDetailViewModel) this.target;
                // These are the same steps as the kind 1 branch of showStatus: the selection is
                // dropped, then Capture.Photo is dispatched.
                viewModel.selectedIndex.setValue(null);
                viewModel.dispatch(Capture.Photo);
                return;
            }
            default:
                ((MessageDoctorViewModel) this.target).dispatch(Retry.INSTANCE);
                return;
        }
    }

    /**
     * Kind 1 sets the selection to index 0; every other kind does nothing.
     */
    public final void resetSelection() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                MutableStateFlow<Integer> state = ((AttachmentDetailViewModel) this.target).selectedIndex;
                // The value is boxed because the flow holds nullable Integer values, which is what
                // lets clearSelection store null.
                Integer value = 0;
                state.setValue(value);
                break;
            }
            default:
                return;
        }
    }

    /**
     * Kind 0 opens an alert with a fixed string resource, kind 1 does nothing, and the other kinds
     * dispatch StartLoading with false.
     */
    public final void showDialog() {
        switch (this.kind) {
            case 0:
                ((MessageFragment) ((MessagePresenterImpl) this.target).scope).showAlert(2132019863);
                return;
            case 1:
                break;
            default:
                ((MessageDoctorViewModel) this.target).dispatch(new StartLoading(false));
                break;
        }
    }

    /**
     * success matters only for kind 0; kind 1 repeats the kind 1 steps of showMessage, and the
     * other kinds dispatch Sync whatever the flag is.
     */
    public final void showStatus(boolean success) {
        switch (this.kind) {
            case 0: {
                BasePresenter holder = (MessagePresenterImpl) this.target;
                if (success) {
                    MessageFragment fragment = (MessageFragment) holder.scope;
                    DialogHandle scannedAlert = fragment.alertDialog;
                    // When alertDialog is null, a success status changes nothing on screen; the
                    // 3000L value is passed to Dialogs unchanged.
                    if (scannedAlert != null) {
                        Dialogs.updateUntitledDialogMessage(scannedAlert, fragment.requireContext(), 2132018426, 3000L);
                    }
                } else {
                    // On failure the dialogs are cleared first, and then a banner is shown.
                    MessageFragment fragment = (MessageFragment) holder.scope;
                    fragment.clearDialogs();
                    fragment.showBanner(2132018454);
                }
                return;
            }
            case 1: {
                AttachmentDetailViewModel viewModel = (AttachmentDetailViewModel) this.target;
                viewModel.selectedIndex.setValue(null);
                viewModel.dispatch(Capture.Photo);
                return;
            }
            default:
                ((MessageDoctorViewModel) this.target).dispatch(Sync.INSTANCE);
                return;
        }
    }

    public final void selectIndex(int index) {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                MutableStateFlow<Integer> state = ((AttachmentDetailViewModel) this.target).selectedIndex;
                // The index is not range-checked here, so a negative or too-large value reaches
                // selectedIndex as given.
                Integer value = index;
                state.setValue(value);
                break;
            }
            default:
                return;
        }
    }

    private final void resetSecond() {
    }

    private final void releaseSecond() {
    }
}
