/*
 * Scroll listener that asks for the next page of a list when the user reaches its last item, or
 * its first item when reversed, for one of several screens. The screenType set at construction
 * decides how host is cast and which flags and loaders are used: isLoadingMore and isBusy gate
 * each request and loadNextPage starts it. Several screens get a pending flag set on the host
 * before loading, so later scroll events are skipped while that flag stays true.
 */
package app.message.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageListActivity;
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity;
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;

import app.flow2.GuardianPatientListPresenter;
import app.flow2.RefreshWhenReadyJob;
import app.di.Resettable;
import app.ui3.BaseActivity2;
import app.viewmodel.PatientInfoViewModel;
import app.viewmodel.NotificationRefreshCoroutine;
import app.viewmodel.RefreshFlagsCoroutine;
import cell.PatientListFragment;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Screen object whose type must match screenType; a mismatch fails with ClassCastException on
     * the first scroll check.
     */
    public Object host;
    public final LinearLayoutManager layoutManager;
    /**
     * When true, loading triggers at the first item instead of the last; the MessageDoctorActivity
     * constructor sets it to true.
     */
    public final boolean reversed;
    /**
     * Values 0 to 5 select a specific screen; any other value is treated as
     * GuardianPatientListActivity.
     */
    public int screenType;

    /**
     * Non-reversed listener; host must be the type that screenType selects.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager, Object host, int screenType) {
        this(layoutManager, false);
        this.screenType = screenType;
        this.host = host;
    }

    /**
     * Leaves host null and screenType 0, so both must be assigned before the first scroll callback
     * reaches the checks.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager, boolean reversed) {
        this.layoutManager = layoutManager;
        this.reversed = reversed;
    }

    /**
     * Reversed listener for MessageDoctorActivity that asks for a page when the first item is
     * visible.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager, MessageDoctorActivity messageDoctorActivity) {
        this(layoutManager, true);
        screenType = 0;
        host = messageDoctorActivity;
    }

    /**
     * Returns the screen's end-of-data flag, or for type 0 whether the view model is syncing; true
     * stops onScrolled from loading.
     */
    public final boolean isBusy() {
        switch (screenType) {
            case 0:
                MessageDoctorActivity messageDoctorActivity = (MessageDoctorActivity) host;
                return messageDoctorActivity.getViewModel().isSyncing();
            case 1:
                MessageListActivity messageListActivity = (MessageListActivity) host;
                return messageListActivity.getViewModel().isLastPage();
            case 2:
                AdditionalScanCenterActivity additionalScanCenterActivity = (AdditionalScanCenterActivity) host;
                return additionalScanCenterActivity.getViewModel().getEndReached();
            case 3:
                NotificationCenterActivity notificationCenterActivity = (NotificationCenterActivity) host;
                return notificationCenterActivity.getViewModel().isLastPage();
            case 4:
                PatientInfoActivity patientInfoActivity = (PatientInfoActivity) host;
                return patientInfoActivity.getViewModel().getHasNoData();
            case 5:
                PatientListFragment patientListFragment = (PatientListFragment) host;
                return patientListFragment.getViewModel().getEndReached();
            default:
                GuardianPatientListActivity guardianPatientListActivity = (GuardianPatientListActivity) host;
                return guardianPatientListActivity.getPresenter().endReached;
        }
    }

    /**
     * Returns whether a page request is in progress; types 0, 1, 4 and the default read a host
     * field that loadNextPage sets, the others ask the view model.
     */
    public final boolean isLoadingMore() {
        switch (screenType) {
            case 0:
                MessageDoctorActivity messageDoctorActivity = (MessageDoctorActivity) host;
                return messageDoctorActivity.pendingRefresh;
            case 1:
                MessageListActivity messageListActivity = (MessageListActivity) host;
                return messageListActivity.isRefreshing;
            case 2:
                AdditionalScanCenterActivity additionalScanCenterActivity = (AdditionalScanCenterActivity) host;
                return additionalScanCenterActivity.getViewModel().isLoading();
            case 3:
                NotificationCenterActivity notificationCenterActivity = (NotificationCenterActivity) host;
                return notificationCenterActivity.getViewModel().isLoading();
            case 4:
                PatientInfoActivity patientInfoActivity = (PatientInfoActivity) host;
                return patientInfoActivity.pendingFlag;
            case 5:
                PatientListFragment patientListFragment = (PatientListFragment) host;
                return patientListFragment.getViewModel().isLoading();
            default:
                GuardianPatientListActivity guardianPatientListActivity = (GuardianPatientListActivity) host;
                return guardianPatientListActivity.pendingReload;
        }
    }

    /**
     * Starts the request for the next page, first setting the host's pending flag for the types
     * that keep one, so the next scroll event sees a load in progress.
     */
    public final void loadNextPage() {
        switch (screenType) {
            case 0:
                MessageDoctorActivity messageDoctorActivity = (MessageDoctorActivity) host;
                messageDoctorActivity.pendingRefresh = true;
                messageDoctorActivity.getViewModel().loadNextPage();
                return;
            case 1:
                MessageListActivity messageListActivity = (MessageListActivity) host;
                messageListActivity.isRefreshing = true;
                messageListActivity.getViewModel().loadNextPage();
                return;
            case 2:
                AdditionalScanCenterActivity additionalScanCenterActivity = (AdditionalScanCenterActivity) host;
                additionalScanCenterActivity.getViewModel().loadNextPage();
                return;
            case 3:
                NotificationCenterActivity notificationCenterActivity = (NotificationCenterActivity) host;
                NotificationCenterViewModel viewModel = notificationCenterActivity.getViewModel();
                // The refresh runs as a coroutine in the view model's scope, so it is tied to that
                // view model's lifetime.
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new NotificationRefreshCoroutine(viewModel, null), 3);
                return;
            case 4:
                PatientInfoActivity patientInfoActivity = (PatientInfoActivity) host;
                patientInfoActivity.pendingFlag = true;
                PatientInfoViewModel viewModel2 = patientInfoActivity.getViewModel();
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), null, 0, new RefreshFlagsCoroutine(viewModel2, null), 3);
                return;
            case 5:
                PatientListFragment patientListFragment = (PatientListFragment) host;
                patientListFragment.getViewModel().startLoading();
                return;
            default:
                GuardianPatientListActivity guardianPatientListActivity = (GuardianPatientListActivity) host;
                guardianPatientListActivity.pendingReload = true;
                GuardianPatientListPresenter presenter = guardianPatientListActivity.getPresenter();
                // The presenter's endReached is checked again here, so pageIndex is advanced only
                // while more data remains.
                presenter.lifecycleHelper.getClass();
                if (!presenter.endReached) {
                    // The page index is advanced, then a RefreshWhenReadyJob is handed to the
                    // scope's launchWhenCreated; the scope must be a BaseActivity2.
                    presenter.pageIndex++;
                    Resettable resettable = (Resettable) presenter.scope;
                    RefreshWhenReadyJob refreshWhenReadyJob = new RefreshWhenReadyJob(presenter, null);
                    ((BaseActivity2) resettable).launchWhenCreated(refreshWhenReadyJob);
                    return;
                }
                return;
        }
    }

    /**
     * Called on every scroll event; a page is requested only when no load is pending and the
     * screen is not busy or out of data.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = layoutManager;
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (!isLoadingMore() && !isBusy()) {
            // Reversed lists load when the first visible position is 0; others load once the
            // visible range reaches the end, e.g. 10 visible from position 40 of 50 items gives 50
            // >= 50. A first position of -1 (nothing visible, as in an empty list) is excluded by
            // the second condition.
            if (reversed && firstVisibleItemPosition == 0) {
                loadNextPage();
            } else if (!reversed && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadNextPage();
            }
        }
    }
}
