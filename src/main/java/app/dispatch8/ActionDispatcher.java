package app.dispatch8;

import app.ui.notifications.NotificationsPresenter;
import app.database.migrations.AdvancedModeMigration;
import coroutines.CoroutineLauncher;


import app.flow2.ActivityDisplayJob;
import app.flow2.GuardianPatientListPresenter;
import app.flow2.PatientIdArgumentMapper;
import app.flow2.PrescanPresenterImpl;
import app.flow2.PrescanVideoCoroutine;
import app.flow2.MessagePresenterImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Intent;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import androidx.appcompat.widget.SearchView;
import com.h43.jalrarix.ui.message.QuickReplyActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import app.events.GeneralInfo;
import app.events.NavRoute;
import app.events.ScanInfo;
import app.util3.CommonUtils;
import app.dispatch6.IntentExtras;
import app.viewmodel.DrawOnPictureViewModel;
import app.viewmodel.EmitCircleShapeContinuation;
import app.viewmodel.PatientInfoViewModel;
import app.viewmodel.LoadingStateJob;
import app.viewmodel.MessageDoctorViewModel;
import app.viewmodel.PenStateEmitter;
import app.viewmodel.PublishMapSuspend;
import app.viewmodel.PublishNotificationCountLambda;
import app.viewmodel.RectangleEmitCoroutine;
import app.viewmodel.ReviewViewModel;
import app.viewmodel.ScanStepsEmitJob;
import app.viewmodel.SyncCoroutine;
import app.viewmodel.TextStateEmitter;
import agenda.item.ListItem;
import agenda.item.NotificationItem;
import agenda.item.PatientItem;
import app.media3.PrescanStepType;
import app.video.VideoItemListener;
import app.media3.ScanboxProDevice;
import app.media3.ScanboxProState;
import app.media3.VideoUrl;
import app.media3.YoutubeUrl;
import analytics.AnalyticsEventTracker;
import app.home.HomeLaunchExtras;
import app.ui3.BaseActivity2;
import app.ui3.IntentExtrasAction;
import filters.PatientListFilterItem;
import filters.PatientListSortItem;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import counter.ScanCounter;

/**
 * One object serves many unrelated callback roles. `kind` picks the branch in the methods that
 * switch on it (updateMessageFlag, updateMessageRange, toString). `target` holds whatever object a
 * given callback works on. Each method casts `target` to the type it expects, so calling a method
 * on an instance built around another target throws ClassCastException.
 */
public class ActionDispatcher implements SearchView.OnQueryTextListener, VideoItemListener {
    public final int kind;
    public Object target;

    public ActionDispatcher(int i11, Object target2) {
        this.kind = i11;
        this.target = target2;
    }

    /**
     * Only the presenter is kept; the list item and patient item are not stored.
     */
    public ActionDispatcher(NotificationsPresenter notificationsPresenter, ListItem listItem, PatientItem patientItem) {
        this.kind = 9;
        this.target = notificationsPresenter;
    }

    // The list is expected to be empty; any element is rejected.
    public static void requireEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            CommonUtils.checkIsNull(it.next());
            throw null;
        }
    }

    @Override
    public void onItemClick(PrescanStepType prescanStepType) {
        PrescanActivity prescanActivity = (PrescanActivity) this.target;
        if (prescanStepType.equals(ScanboxProState.STATE_1)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxSetupLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_2)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxProSetupLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_13)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxTutorialLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType instanceof ScanboxProDevice) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxProTutorialLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_3)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "WashHandsLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_4)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "CleanCRTubeLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_6)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "NoCRScanTutorialLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_5)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "PhotoScanTutoFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_15)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "VideoScanTutoFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (!(prescanStepType instanceof YoutubeUrl) && !(prescanStepType instanceof VideoUrl) && !prescanStepType.equals(ScanboxProState.STATE_7) && !prescanStepType.equals(ScanboxProState.STATE_8)
                && !prescanStepType.equals(ScanboxProState.STATE_9) && !prescanStepType.equals(ScanboxProState.STATE_10) && !prescanStepType.equals(ScanboxProState.STATE_11) && !prescanStepType.equals(ScanboxProState.STATE_12)) {
            prescanStepType.equals(ScanboxProState.STATE_14);
        }
        // The presenter's view is cast to BaseActivity2, so it must be an activity of that type.
        PrescanPresenterImpl presenter = prescanActivity.getPresenter();
        Object view = presenter.view;
        PrescanVideoCoroutine prescanVideoCoroutine = new PrescanVideoCoroutine(prescanStepType, presenter);
        ((BaseActivity2) view).launchWhenStarted(prescanVideoCoroutine);
    }

    public void onRecordRemoved(int i11) {
        ((NotificationsPresenter) this.target).view.removeAt(i11);
    }

    public void openHome() {
        // The presenter's view is expected to be the GuardianPatientListActivity itself.
        GuardianPatientListActivity activity = (GuardianPatientListActivity) ((GuardianPatientListActivity) this.target).getPresenter().view;
        int patientId = activity.getPatientId();
        HomeLaunchExtras homeLaunchExtras = HomeLaunchExtras.DEFAULT;
        IntentExtrasAction intentExtrasAction = new IntentExtrasAction(false, homeLaunchExtras, 1);
        Intent intent = new Intent(activity, HomeActivity.class);
        // The patient id goes in its own extra; the user id extra is always Integer.MIN_VALUE
        // here.
        intent.putExtra("DMConnectedPatientActivity_UserId", Integer.MIN_VALUE);
        IntentExtras.putPatientId(patientId, intent);
        // The extras action runs before startActivity so its changes are part of the launched
        // intent.
        intentExtrasAction.invoke(intent);
        activity.startActivity(intent);
    }

    public void onSortSelected(PatientListSortItem patientListSortItem) {
    }

    @Override
    public boolean onQueryTextChange(String str) {
        onTextChanged(str);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }

    public void onTextChanged(String str) {
        ReviewViewModel viewModel = ((QuickReplyActivity) this.target).getViewModel();
        // The query is stored before the launch so the job started right after can read it. Each
        // text change starts a new job; earlier ones are not cancelled here.
        viewModel.lastQuery = str;
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ScanStepsEmitJob(viewModel, null), 3);
    }

    public void onToolSelected(int i11) {
        // i11 is the tool's code, its ordinal plus one. Indices 0 to 4 launch the pen, circle,
        // rectangle, text and loading-state jobs in that order. Any other index does nothing.
        int index = i11 - 1;
        DrawOnPictureActivity activity = (DrawOnPictureActivity) this.target;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4) {
                            DrawOnPictureViewModel viewModel = activity.getViewModel();
                            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadingStateJob(viewModel, null), 3);
                        }
                    } else {
                        DrawOnPictureViewModel viewModel = activity.getViewModel();
                        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new TextStateEmitter(viewModel, null), 3);
                    }
                } else {
                    DrawOnPictureViewModel viewModel = activity.getViewModel();
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new RectangleEmitCoroutine(viewModel, null), 3);
                }
            } else {
                DrawOnPictureViewModel viewModel = activity.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new EmitCircleShapeContinuation(viewModel, null), 3);
            }
        } else {
            DrawOnPictureViewModel viewModel = activity.getViewModel();
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PenStateEmitter(viewModel, null), 3);
        }
    }

    public void onPatientInfoAction(NavRoute navRoute) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        PatientInfoViewModel viewModel = patientInfoActivity.getViewModel();
        HashMap hashMap = viewModel.expandedStates;
        // The stored flag is the inverse of the item's current `expanded`: a scan shown expanded
        // becomes false. Scans are keyed by scanId, general info by `noSelectionId`, and other
        // routes are ignored.
        if (navRoute instanceof ScanInfo) {
            ScanInfo scanInfo = (ScanInfo) navRoute;
            hashMap.put(scanInfo.getId(), Boolean.valueOf(scanInfo.getExpanded() ^ true));
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PublishNotificationCountLambda(viewModel, scanInfo, null), 3);
        } else if (navRoute instanceof GeneralInfo) {
            GeneralInfo generalInfo = (GeneralInfo) navRoute;
            hashMap.put(viewModel.noSelectionId, Boolean.valueOf(generalInfo.getExpanded() ^ true));
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PublishMapSuspend(viewModel, null), 3);
        }
    }

    public void updateMessageFlag(long j11, boolean z11) {
        // Kind 3 updates the activity view model's `itemsState` with flag mode 7. Every other kind
        // treats `target` as a MessageFragment and updates its presenter's `dispatcher` with mode
        // 4.
        switch (this.kind) {
            case 3:
                {
                    MessageDoctorActivity.Companion companion = MessageDoctorActivity.Companion;
                    MessageDoctorActivity activity = (MessageDoctorActivity) this.target;
                    // getClass() on the binding throws NullPointerException if it is null, so the
                    // update fails before touching any state.
                    activity.getBinding().getClass();
                    MessageDoctorViewModel viewModel = activity.getViewModel();
                    Long valueOf = Long.valueOf(j11);
                    AdvancedModeMigration advancedModeMigration = new AdvancedModeMigration(z11, 7);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        channel = viewModel.itemsState;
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
            default:
                {
                    MessageFragment.Companion companion = MessageFragment.Companion;
                    MessageFragment fragment = (MessageFragment) this.target;
                    fragment.getBinding().getClass();
                    MessagePresenterImpl presenter = fragment.getPresenter();
                    Long valueOf = Long.valueOf(j11);
                    AdvancedModeMigration advancedModeMigration = new AdvancedModeMigration(z11, 4);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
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

    public void updateMessageRange(long j11, int i11, int i12) {
        // Same kind split as updateMessageFlag: kind 3 writes to the activity's `itemsState`, any
        // other kind to the fragment presenter's `dispatcher`. The trailing mapper argument is 1
        // for the activity and 0 for the fragment.
        switch (this.kind) {
            case 3:
                {
                    MessageDoctorViewModel viewModel = ((MessageDoctorActivity) this.target).getViewModel();
                    Long valueOf = Long.valueOf(j11);
                    PatientIdArgumentMapper patientIdArgumentMapper = new PatientIdArgumentMapper(i11, i12, 1);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        channel = viewModel.itemsState;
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
            default:
                {
                    MessagePresenterImpl presenter = ((MessageFragment) this.target).getPresenter();
                    Long valueOf = Long.valueOf(j11);
                    PatientIdArgumentMapper patientIdArgumentMapper = new PatientIdArgumentMapper(i11, i12, 0);
                    MutableStateFlow channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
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

    public void onRecordSelected(NotificationItem notificationItem) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        PatientInfoViewModel viewModel = patientInfoActivity.getViewModel();
        // Settings are refreshed before the sync for the item's eventId is launched.
        viewModel.settingsRepository.refresh();
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncCoroutine(viewModel, notificationItem.eventId, null), 3);
    }

    public void noop() {
    }

    public void releaseAndRefresh() {
        ScanCounter scanCounter = (ScanCounter) this.target;
        AtomicReference pending = scanCounter.pending;
        // getAndSet(null) consumes the pending value, so it is acted on at most once. The refresh
        // runs only if that value differs from the current one, and holding the reference's
        // monitor keeps the take and the refresh together for anyone else synchronizing on it.
        synchronized (pending) {
            Integer num = (Integer) scanCounter.pending.getAndSet(null);
            if (num != null && num.intValue() != scanCounter.currentValue()) {
                scanCounter.refresh();
            }
        }
    }

    public void updateState(PatientListFilterItem patientListFilterItem) {
        GuardianPatientListPresenter presenter = ((GuardianPatientListActivity) this.target).getPresenter();
        Object view = presenter.view;
        ActivityDisplayJob activityDisplayJob = new ActivityDisplayJob(presenter, patientListFilterItem, null);
        ((BaseActivity2) view).launchWhenStarted(activityDisplayJob);
    }

    public void onIdle() {
    }

    public void onRecordDeleted(NotificationItem notificationItem) {
        ((NotificationsPresenter) this.target).view.remove(notificationItem);
    }
}
