/*
 * Routes UI callbacks from several screens to the state behind them: pre-scan step clicks, search
 * text changes, patient info card toggles and record clicks, and per-message flag and range
 * updates. Each instance wraps one screen object in target, and every handler casts it to the
 * screen type it expects, so only the handlers matching that screen can be called on a given
 * instance. In the two message update methods, kind selects between the doctor-message activity
 * (3) and the message fragment (any other value). Several handlers make a small synchronous change
 * and then launch a coroutine in the view model's scope or in the activity's started state. The
 * message updates instead replace a map held in a MutableStateFlow through a compare-and-set retry
 * loop.
 */
package app.dispatch8;

import app.database.migrations.AdvancedModeMigration;
import coroutines.CoroutineLauncher;


import app.flow2.PatientIdArgumentMapper;
import app.flow2.PrescanPresenterImpl;
import app.flow2.PrescanVideoCoroutine;
import app.flow2.MessagePresenterImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import androidx.appcompat.widget.SearchView;
import com.h43.jalrarix.ui.message.QuickReplyActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import app.events.GeneralInfo;
import app.events.NavRoute;
import app.events.ScanInfo;
import app.util3.CommonUtils;
import app.viewmodel.PatientInfoViewModel;
import app.viewmodel.MessageDoctorViewModel;
import app.viewmodel.PublishMapSuspend;
import app.viewmodel.PublishNotificationCountLambda;
import app.viewmodel.ReviewViewModel;
import app.viewmodel.ScanStepsEmitJob;
import app.viewmodel.SyncCoroutine;
import app.appointment.model.Notification;
import app.media3.PrescanStepType;
import app.video.VideoItemListener;
import app.media3.ScanboxProDevice;
import app.media3.ScanboxProState;
import app.media3.VideoUrl;
import app.media3.YoutubeUrl;
import analytics.AnalyticsEventTracker;
import app.ui3.BaseActivity2;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as SearchView query listener and VideoItemListener for the screen held in target.
 */
public class ActionDispatcher implements SearchView.OnQueryTextListener, VideoItemListener {
    /**
     * Read only by updateMessageFlag and updateMessageRange: 3 casts target to
     * MessageDoctorActivity and any other value casts it to MessageFragment.
     */
    public final int kind;
    /**
     * Held as Object and cast on each call (PrescanActivity, QuickReplyActivity,
     * PatientInfoActivity, MessageDoctorActivity or MessageFragment), so calling a handler that
     * does not match the wrapped screen throws ClassCastException.
     */
    public Object target;

    /**
     * Stores both values unchecked; a kind or target mismatch only surfaces at the first cast.
     */
    public ActionDispatcher(int i11, Object target2) {
        this.kind = i11;
        this.target = target2;
    }

    // The list is expected to be empty; any element is rejected.
    public static void requireEmpty(List list) {
        // An empty list returns at once; for a non-empty one the first element goes to
        // CommonUtils.checkIsNull and then throw null raises a NullPointerException.
        Iterator it = list.iterator();
        if (it.hasNext()) {
            CommonUtils.checkIsNull(it.next());
            throw null;
        }
    }

    /**
     * Logs one analytics click for the chosen step type, then always starts the step's video
     * coroutine through the presenter.
     */
    @Override
    public void onItemClick(PrescanStepType prescanStepType) {
        PrescanActivity prescanActivity = (PrescanActivity) this.target;
        // The equals and instanceof tests run in order and the first match wins, so STATE_13 is
        // tested before the ScanboxProDevice type check.
        if (prescanStepType.equals(ScanboxProState.STATE_1)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxSetupLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_2)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxProSetupLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_13)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxTutorialLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType instanceof ScanboxProDevice) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxProTutorialLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_3)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "WashHandsLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_4)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "CleanCRTubeLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_6)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "NoCRScanTutorialLaunchedFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_5)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "PhotoScanTutoFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (prescanStepType.equals(ScanboxProState.STATE_15)) {
            int requestCode = PrescanActivity.DEFAULT_ZERO;
            AnalyticsEventTracker.notifyClick("PreScan", "VideoScanTutoFromPreScan", "Click", prescanActivity.getAnalytics().listeners);
        } else if (!(prescanStepType instanceof YoutubeUrl) && !(prescanStepType instanceof VideoUrl) && !prescanStepType.equals(ScanboxProState.STATE_7) && !prescanStepType.equals(ScanboxProState.STATE_8)
                && !prescanStepType.equals(ScanboxProState.STATE_9) && !prescanStepType.equals(ScanboxProState.STATE_10) && !prescanStepType.equals(ScanboxProState.STATE_11) && !prescanStepType.equals(ScanboxProState.STATE_12)) {
            prescanStepType.equals(ScanboxProState.STATE_14);
        }
        // Reached for every step type; YoutubeUrl, VideoUrl, STATE_7 to STATE_12, STATE_14 and
        // unmatched types log no event but still get here.
        PrescanPresenterImpl presenter = prescanActivity.getPresenter();
        Object view = presenter.view;
        // The presenter's view is cast to BaseActivity2, and launchWhenStarted ties the coroutine
        // to that activity's started state.
        PrescanVideoCoroutine prescanVideoCoroutine = new PrescanVideoCoroutine(prescanStepType, presenter);
        ((BaseActivity2) view).launchWhenStarted(prescanVideoCoroutine);
    }

    /**
     * Every text change is forwarded, so results follow each keystroke; returning true tells
     * SearchView the change was handled.
     */
    @Override
    public boolean onQueryTextChange(String str) {
        onTextChanged(str);
        return true;
    }

    /**
     * Returning false leaves submit to SearchView's own handling; searching relies on text changes
     * alone.
     */
    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }

    /**
     * Used by onQueryTextChange and callable directly with the same effect.
     */
    public void onTextChanged(String str) {
        ReviewViewModel viewModel = ((QuickReplyActivity) this.target).getViewModel();
        // The query is stored on the view model before the job is launched, so it is already set
        // when the launch happens.
        viewModel.lastQuery = str;
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ScanStepsEmitJob(viewModel, null), 3);
    }

    /**
     * Toggles the expanded flag of one patient info card and republishes; NavRoute types other
     * than ScanInfo and GeneralInfo are ignored.
     */
    public void onPatientInfoAction(NavRoute navRoute) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        PatientInfoViewModel viewModel = patientInfoActivity.getViewModel();
        HashMap hashMap = viewModel.expandedStates;
        if (navRoute instanceof ScanInfo) {
            ScanInfo scanInfo = (ScanInfo) navRoute;
            // x ^ true is the negation of x, so a card reported as expanded (true) is stored as
            // false under its scan id.
            hashMap.put(scanInfo.getId(), Boolean.valueOf(scanInfo.getExpanded() ^ true));
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PublishNotificationCountLambda(viewModel, scanInfo, null), 3);
        } else if (navRoute instanceof GeneralInfo) {
            GeneralInfo generalInfo = (GeneralInfo) navRoute;
            // The general card has no scan id, so its flag is stored under the view model's
            // noSelectionId key.
            hashMap.put(viewModel.noSelectionId, Boolean.valueOf(generalInfo.getExpanded() ^ true));
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PublishMapSuspend(viewModel, null), 3);
        }
    }

    /**
     * Replaces the entry for message id j11 with one derived from z11 and the current entry; kind
     * picks the doctor activity's itemsState or the fragment presenter's dispatcher flow.
     */
    public void updateMessageFlag(long j11, boolean z11) {
        switch (this.kind) {
            case 3:
                {
                    MessageDoctorActivity.Companion companion = MessageDoctorActivity.Companion;
                    MessageDoctorActivity activity = (MessageDoctorActivity) this.target;
                    activity.getBinding().getClass();
                    MessageDoctorViewModel viewModel = activity.getViewModel();
                    Long valueOf = Long.valueOf(j11);
                    // invoke receives the current entry for the id, or null when the map has no
                    // such key.
                    AdvancedModeMigration advancedModeMigration = new AdvancedModeMigration(z11, 7);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        // The flow is re-read on every pass, so a failed compareAndSet recomputes
                        // the entry from the value another writer stored in between.
                        channel = viewModel.itemsState;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = advancedModeMigration.invoke(map.get(valueOf));
                        // An empty map is replaced by a one-entry singletonMap; the stored map is
                        // never mutated, and since a singletonMap cannot be changed later updates
                        // always copy.
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            // The LinkedHashMap copy keeps insertion order: an existing key keeps
                            // its position with the new entry, and a new key is appended, e.g.
                            // {5=a} with j11=7 becomes {5=a, 7=entry}.
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
            default:
                {
                    MessageFragment.Companion companion = MessageFragment.Companion;
                    MessageFragment fragment = (MessageFragment) this.target;
                    fragment.getBinding().getClass();
                    MessagePresenterImpl presenter = fragment.getPresenter();
                    Long valueOf = Long.valueOf(j11);
                    // Same loop as the doctor branch, but built with argument 4 and applied to the
                    // presenter's dispatcher flow.
                    AdvancedModeMigration advancedModeMigration = new AdvancedModeMigration(z11, 4);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        // Re-read each pass for the same reason as in the doctor branch.
                        channel = presenter.dispatcher;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = advancedModeMigration.invoke(map.get(valueOf));
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
        }
    }

    /**
     * Same copy-and-compare-and-set update as updateMessageFlag, but the new entry is derived from
     * i11 and i12 through PatientIdArgumentMapper.
     */
    public void updateMessageRange(long j11, int i11, int i12) {
        switch (this.kind) {
            case 3:
                {
                    MessageDoctorViewModel viewModel = ((MessageDoctorActivity) this.target).getViewModel();
                    Long valueOf = Long.valueOf(j11);
                    // The doctor branch passes 1 as the mapper's third argument and the fragment
                    // branch passes 0.
                    PatientIdArgumentMapper patientIdArgumentMapper = new PatientIdArgumentMapper(i11, i12, 1);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        // A failed compareAndSet loops back here and rebuilds the entry from the
                        // newer map.
                        channel = viewModel.itemsState;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = patientIdArgumentMapper.invoke(map.get(valueOf));
                        // The empty-map and copy cases follow the same rules as in
                        // updateMessageFlag.
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
            default:
                {
                    // Any kind other than 3 takes this branch, so target must then be a
                    // MessageFragment.
                    MessagePresenterImpl presenter = ((MessageFragment) this.target).getPresenter();
                    Long valueOf = Long.valueOf(j11);
                    PatientIdArgumentMapper patientIdArgumentMapper = new PatientIdArgumentMapper(i11, i12, 0);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        // Re-read each pass so no concurrent write to the presenter's map is lost.
                        channel = presenter.dispatcher;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = patientIdArgumentMapper.invoke(map.get(valueOf));
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
        }
    }

    /**
     * Only the notification's event id is used; the rest of the item is ignored.
     */
    public void onRecordSelected(Notification notificationItem) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        PatientInfoViewModel viewModel = patientInfoActivity.getViewModel();
        // The refresh call is made synchronously before the sync coroutine is launched.
        viewModel.settingsRepository.refresh();
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncCoroutine(viewModel, notificationItem.getEventId(), null), 3);
    }

    /**
     * A row of the patient info cards' event lists (ActionCellViewHolder, the card's notification
     * ItemAdapter), which hands over only the event id: as onRecordSelected, settings are refreshed,
     * then the sync for that event is launched.
     */
    public void onEventClicked(int eventId) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        PatientInfoViewModel viewModel = patientInfoActivity.getViewModel();
        viewModel.settingsRepository.refresh();
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncCoroutine(viewModel, eventId, null), 3);
    }

    /**
     * Empty body; calls have no effect.
     */
    public void noop() {
    }

    /**
     * Empty body; calls have no effect.
     */
    public void onIdle() {
    }

}
