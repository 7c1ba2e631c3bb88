/*
 * Routes UI callbacks from the list, notification and message screens to the screen or view model
 * that acts on them, with one class serving several listener interfaces. Methods used by more than
 * one screen switch on kind. Each method casts target to the screen type it needs, so a caller
 * must pair each kind with a target of the matching type. Most handlers fetch that screen's view
 * model and either call it directly or launch a task in its viewModelScope, so the task ends with
 * the view model. The rest open a copy popup, post an event or start an activity.
 */
package app.dispatch;

import app.message.ui.OpenAttachmentAction;
import app.message.ui.PhotoSetFilter;

import adapters.ItemActionListener;
import adapters.NotificationActionListener;
import app.ui.notifications.Listener;

import analytics.AnalyticsEventTracker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity;
import com.h43.jalrarix.ui.previous.ScanDetailActivity;

import coroutines.CoroutineLauncher;

import app.dispatch2.ActionHandler;

import app.ui3.IntentExtrasAction;
import kotlin.jvm.functions.Function1;

import app.appointment.model.Notification;
import items.ScanCenterItem;

import java.util.HashMap;

import messages.Message;
import app.events.GoToPatientCard;
import messages.SentMessage;

import cell.PatientListFragment;

import popups.CopyPopup;

import app.domain.user.PreviousScan;

import app.args.BundleArgs;
import app.model.PatientIdentity;

import viewmodels.ApplyFiltersTask;
import viewmodels.DismissNotificationTask;
import viewmodels.LoadGalleryTask;
import viewmodels.LoadPatientInfoTask;
import viewmodels.OpenScanTask;
import app.viewmodel.PatientInfoViewModel;
import app.viewmodel.ScanDetailGalleryViewModel;
import viewmodels.SelectIndexTask;

public final class CallbackAdapter implements ItemActionListener, NotificationActionListener, Listener {
    /**
     * Each switch has one special case, 13 in load and onNotification and 10 in onEventClicked,
     * and sends every other value to the PreviousScanGalleryActivity branch.
     */
    public final int kind;
    /**
     * Methods without a switch cast this unconditionally, so they only work with a target of that
     * one type.
     */
    public Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void load() {
        switch (this.kind) {
            case 13:
                {
                    // The patient-info case does not hold the activity itself; it reaches it
                    // through the controller's delegate host.
                    PatientInfoViewModel viewModel = ((PatientInfoActivity) ((PatientInfoController) this.target).delegate.host).getViewModel();
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadPatientInfoTask(viewModel, null), 3);
                    return;
                }
            default:
                {
                    ScanDetailGalleryViewModel viewModel = ((PreviousScanGalleryActivity) this.target).getViewModel();
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadGalleryTask(viewModel, null), 3);
                    return;
                }
        }
    }

    @Override
    public void onIndexSelected(int index) {
        AdditionalScanCenterViewModel viewModel = ((AdditionalScanCenterActivity) this.target).getViewModel();
        // This method ignores kind and always expects an AdditionalScanCenterActivity target; the
        // selected index is passed into the task.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new SelectIndexTask(viewModel, index, null), 3);
    }

    /** The action button of a scan center row (kind 10): the event is dismissed. */
    @Override
    public void onActionClicked(Notification item) {
        if (this.kind == 10) onNotificationDismissed(item);
    }

    @Override
    public void refresh() {
        ((AdditionalScanCenterActivity) this.target).getViewModel().reload();
    }

    @Override
    public void onQueryChanged(String query) {
        ((PatientListFragment) this.target).getViewModel().setQuery(query);
    }

    @Override
    public void onNotification(Notification notification) {
        switch (this.kind) {
            case 13:
                ((PatientInfoController) this.target).delegate.onNotification(notification);
                return;
            default:
                {
                    ScanDetailGalleryViewModel viewModel = ((PreviousScanGalleryActivity) this.target).getViewModel();
                    // In the gallery a notification opens its scan by event id, using the same
                    // task that onEventClicked launches for a raw id.
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new OpenScanTask(viewModel, notification.getEventId(), null), 3);
                    return;
                }
        }
    }

    /**
     * A row of a notification list (ItemAdapter) was opened, by its event id: in the gallery the
     * event's scan opens, as onNotification does; in the scan center (kind 10) the scan's doctor
     * detail (GoToScan, which ScanCenterStateHandler opens).
     */
    @Override
    public void onEventClicked(int eventId) {
        switch (this.kind) {
            case 10:
                ((AdditionalScanCenterActivity) this.target).getViewModel().openScan(eventId);
                return;
            default:
                {
                    ScanDetailGalleryViewModel viewModel = ((PreviousScanGalleryActivity) this.target).getViewModel();
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new OpenScanTask(viewModel, eventId, null), 3);
                    return;
                }
        }
    }

    @Override
    public void onNotificationDismissed(Notification notification) {
        AdditionalScanCenterViewModel viewModel = ((AdditionalScanCenterActivity) this.target).getViewModel();
        // The review is logged in analytics before the dismiss task is launched, so the log entry
        // is written whatever the task later does.
        viewModel.tracker.trackMarkAsReviewedFromAddScanCenter();
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new DismissNotificationTask(viewModel, notification.getEventId(), null), 3);
    }

    @Override
    public void openPatientCardFromItem(ScanCenterItem item) {
        AdditionalScanCenterViewModel viewModel = ((AdditionalScanCenterActivity) this.target).getViewModel();
        // Toggles the scan-center filter flag stored under the item's id, then re-applies all
        // filters.
        HashMap map = viewModel.filters;
        int id = item.id;
        Integer key = Integer.valueOf(id);
        Boolean selected = (Boolean) map.get(Integer.valueOf(id));
        // A missing entry counts as true, so the first toggle for an id stores false: id 7 absent
        // gives false, and a second call gives true.
        map.put(key, Boolean.valueOf(!(selected != null ? selected.booleanValue() : true)));
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ApplyFiltersTask(viewModel, null), 3);
    }

    public void showMessageMenu(View anchorView, Message message) {
        // Only a SentMessage gets an extra popup action (ActionHandler kind 12); any other message
        // gets a popup with its text and no extra action.
        SentMessage sentMessage = message instanceof SentMessage ? (SentMessage) message : null;
        MessageDoctorActivity activity = (MessageDoctorActivity) this.target;
        CopyPopup.show(activity, anchorView, message.getText(), sentMessage != null ? new ActionHandler(activity, 12, sentMessage) : null);
    }

    public void showCopyPopup(View anchorView, Long messageId, String text) {
        Fragment fragment = (MessageFragment) this.target;
        // An attachment action is offered only when a message id is given; with null the popup
        // gets no extra action.
        CopyPopup.show(fragment.requireContext(), anchorView, text, messageId != null ? new OpenAttachmentAction(fragment, messageId.longValue(), 0) : null);
    }

    public void showScanDetail(PreviousScan scan) {
        MessageFragment fragment = (MessageFragment) this.target;
        // The click is logged before the intent is built.
        AnalyticsEventTracker.notifyClick("Message", "MessageViewScanButtonClicked", "Click", fragment.getAnalytics().listeners);
        MessageFragment hostFragment = fragment;
        PhotoSetFilter action = new PhotoSetFilter(scan, 0);
        PatientIdentity userSession = hostFragment.connectedPatient();
        Context context = hostFragment.requireContext();
        IntentExtrasAction configurer = new IntentExtrasAction(false, (Function1) action, 1);
        Intent intent = new Intent(context, ScanDetailActivity.class);
        // The connected patient's identity is written into the intent first. The configurer
        // wrapping the PhotoSetFilter built from the scan is then run on it, and only after that
        // is the activity started.
        BundleArgs.put(intent, userSession);
        configurer.invoke(intent);
        context.startActivity(intent);
    }

    @Override
    public void openPatientCard(ScanCenterItem item) {
        AdditionalScanCenterViewModel viewModel = ((AdditionalScanCenterActivity) this.target).getViewModel();
        viewModel.tracker.trackPatientCardOpenedFromAddScanCenter();
        // The card is opened by posting an event carrying the item's id on the view model, not by
        // starting an activity here.
        viewModel.postEvent(new GoToPatientCard(item.id));
    }

}
