/*
 * Routes screen callbacks to view models. Each instance pairs an int kind with an untyped target,
 * and each callback casts that target to the one screen or view type it expects. It then either
 * posts a navigation event or launches a coroutine in that view model's scope. A handler works
 * only for the callbacks that match its target's type; any other callback throws
 * ClassCastException on the cast. The empty callbacks accept any target.
 */
package app.media2;

import app.ui.notifications.Listener;
import app.ui.notifications.NotificationCallbacks;

import app.dispatch4.ControlBase;
import app.dispatch4.ScanBinding;

import app.ui.nav.NextClickListener;

import app.video.VideoItemListener;

import coroutines.CoroutineLauncher;

import app.state.Resettable;

import app.util.OngoingBadgesBinding;

import app.events.GoToPatient;
import app.events.GoToPatient2;
import app.events.GoToUrl;
import app.events.OpenLink;

import app.multiplex.ScanDetailFragment;

import app.ui.patient.ExpandableCardViewHolder;

import cell.PatientListFragment;
import cell.CellEventListener;

import agenda.item.PatientItem;
import app.agenda.item.FilterItem;

import app.notifications.item.NotificationEntry;
import agenda.item.NotificationItem;
import app.appointment.model.Notification;

import app.media3.PrescanStepType;
import app.media3.VideoUrl;

import app.viewmodel.NotificationCenterSync;
import app.viewmodel.SubmitNotificationLambda;
import app.viewmodel.EmitMapSuspend;
import app.viewmodel.PatientSearchViewModel;
import app.viewmodel.NotificationRefreshCoroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity;
import com.h43.jalrarix.ui_kit.Banner;
import com.h43.scanlib.ui.view.BarSoundView;

import java.util.HashMap;

/**
 * Callbacks of the home, notification, patient list and scan detail screens, chosen by kind. The
 * library code R8 had merged in was moved out.
 */
public class TaskHandler implements ControlBase, NotificationCallbacks, Resettable, Listener, CellEventListener, VideoItemListener {
    /**
     * Set by the constructors and by inflate (18 or 29); no method shown here reads it.
     */
    public final int kind;
    /**
     * Cast separately by each callback, so the object passed in decides which callbacks can run.
     */
    public final Object target;

    public TaskHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The frame layout is not kept: only the sound view is stored, with kind fixed at 18.
     */
    public TaskHandler(FrameLayout frameLayout, BarSoundView barSoundView) {
        this.kind = 18;
        this.target = barSoundView;
    }

    public static TaskHandler inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // it; the caller must attach it.
        View inflate = layoutInflater.inflate(2131624243, viewGroup, false);
        if (inflate != null) {
            // The cast throws ClassCastException if the inflated root is not a Banner.
            return new TaskHandler(29, (Banner) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public void onItemClick(PrescanStepType cta) {
        BaseViewModel viewModel = ((ScanDetailFragment) this.target).getViewModel();
        // Only VideoUrl steps act; any other step type is ignored.
        if (cta instanceof VideoUrl) {
            // The scan detail's OpenLink: ScanDetailActivity opens the url (it takes only its own events).
            viewModel.postEvent(new OpenLink(((VideoUrl) cta).getVideoUrl()));
        }
    }

    @Override
    public void onNotificationClicked(NotificationEntry item) {
        NotificationCenterViewModel viewModel = ((NotificationCenterActivity) this.target).getViewModel();
        // Marks the notifications seen before the event is posted.
        viewModel.settingsRepository.markSeen();
        viewModel.postEvent(new GoToPatient(item.id));
    }

    @Override
    public void onPageSelected(int pos) {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onPositionChanged(int pos) {
    }

    @Override
    public void onPatientClicked(PatientItem item) {
        BaseViewModel viewModel = ((PatientListFragment) this.target).getViewModel();
        // Throws NullPointerException if the fragment has no view model, so no event is posted.
        viewModel.getClass();
        viewModel.postEvent(new GoToPatient2(item));
    }

    @Override
    public void onRefresh() {
        NotificationCenterViewModel viewModel = ((NotificationCenterActivity) this.target).getViewModel();
        // Launched in viewModelScope, so the refresh is cancelled once the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new NotificationRefreshCoroutine(viewModel, null), 3);
    }

    @Override
    public void reset() {
    }

    @Override
    public ScanBinding getBinding() {
        // Valid only when the handler was built with a ScanBinding target.
        return (ScanBinding) this.target;
    }

    @Override
    public void toggleFlag(NotificationEntry item) {
        NotificationCenterViewModel viewModel = ((NotificationCenterActivity) this.target).getViewModel();
        // Keys are Long values built from the int id, so lookups must use the same boxing.
        HashMap hashMap = viewModel.readStatuses;
        int i = item.id;
        Long valueOf = Long.valueOf(i);
        Boolean bool = (Boolean) hashMap.get(valueOf);
        // An id with no entry counts as TRUE, so its first toggle stores false. For example,
        // absent id 7 becomes false, and a second toggle makes it true.
        if (bool == null) {
            bool = Boolean.TRUE;
        }
        hashMap.put(valueOf, !bool.booleanValue());
        // Launched after the map is changed, so the emitted map already holds the new flag.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new EmitMapSuspend(viewModel, null), 3);
    }

    @Override
    public void onItemClicked(FilterItem filterItem) {
    }

    @Override
    public void onDismiss() {
        PatientSearchViewModel viewModel = ((PatientListFragment) this.target).getViewModel();
        // Throws NullPointerException if the state LiveData is null, before anything is launched.
        viewModel.getStateLiveData().getClass();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new SubmitNotificationLambda(viewModel, null), 3);
        // Called straight after the launch call, in the same call on the caller's thread.
        viewModel.startLoading();
    }

    @Override
    public void onUpdate(NotificationItem item) {
        ((ExpandableCardViewHolder) this.target).callbacks.onRecordSelected((Notification) item);
    }

    @Override
    public void onLoadMore(NotificationItem item) {
        NotificationCenterViewModel viewModel = ((NotificationCenterActivity) this.target).getViewModel();
        // Marks all notifications seen, then syncs the event that the item names.
        viewModel.settingsRepository.markAllSeen();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new NotificationCenterSync(viewModel, item.eventId, null), 3);
    }

    /**
     * A row of the notification centre's list (ItemAdapter) was opened, by its event id: as
     * onLoadMore, the notifications are marked seen and that event is marked reviewed.
     */
    @Override
    public void onEventClicked(int eventId) {
        NotificationCenterViewModel viewModel = ((NotificationCenterActivity) this.target).getViewModel();
        viewModel.settingsRepository.markAllSeen();
        // Same steps as onLoadMore, but the event id is given directly rather than read from an
        // item.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new NotificationCenterSync(viewModel, eventId, null), 3);
    }

    /**
     * The action of a notification centre row (its button, ItemClickListener kind 0): as
     * onLoadMore, the notifications are marked seen and that event is marked reviewed.
     */
    @Override
    public void onActionClicked(Notification item) {
        // The Notification is passed on as a NotificationItem, so its eventId picks the synced
        // event.
        onLoadMore(item);
    }

    /** A patient cell of the patient list was opened: the list's view model opens that patient. */
    @Override
    public void onItemClicked(app.model.Patient patient) {
        // The patient's cacheKey is its identity for selection, so cell clicks and direct
        // selections take the same path.
        onItemSelected(patient.cacheKey);
    }

    /** A patient of the patient list was chosen, by its identity (as the list's own cell listener does). */
    @Override
    public void onItemSelected(app.model.PatientIdentity identity) {
        PatientSearchViewModel viewModel = ((PatientListFragment) this.target).getViewModel();
        // Selection is left to the view model; this handler changes no state of its own.
        viewModel.onItemClicked(identity);
    }
}
