/*
 * Shows the dashboard for an account id. The constructor resolves the dashboard sync module, scan
 * store and account manager from Kodein, exposes the dashboard and a summary mapped from the base
 * class's source LiveData, and launches startup coroutines in the view model scope. refresh
 * launches a further coroutine on demand.
 */
package app.viewmodel;

import com.github.salomonbrys.kodein.TypeReference;
import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import callbacks.ViewModelCallback;
import app.action2.ActionHandler;
import app.util3.LiveDataAdapters;
import app.sync.DashboardSyncModule;
import app.sync.ScanStore;
import app.sync.AccountManager;

public final class DashboardViewModel extends ConnectedViewModel implements ActionHandler {
    public final boolean isActive;
    public final DashboardSyncModule dashboardRepository;
    public final ScanStore preferencesRepository;
    public final AccountManager session;
    public final androidx.lifecycle.LiveData dashboard;
    public final androidx.lifecycle.LiveData summary;

    public DashboardViewModel(Application application, int i) {
        super(application, i);
        this.isActive = true;
        // Order matters: dashboard below reads dashboardRepository, and the check below reads
        // session and preferencesRepository. Using any of them before its assignment would read
        // null.
        this.dashboardRepository = (DashboardSyncModule) getKodein().Instance(new TypeReference<DashboardSyncModule>() {}, null);
        this.preferencesRepository = (ScanStore) getKodein().Instance(new TypeReference<ScanStore>() {}, null);
        this.session = (AccountManager) getKodein().Instance(new TypeReference<AccountManager>() {}, null);
        this.dashboard = LiveDataAdapters.asLiveData(dashboardRepository.observeDashboard(i), new ViewModelCallback(19, this));
        this.summary = androidx.lifecycle.Transformations.map(getSourceLiveData(), LiveDataMappers.DASHBOARD_SUMMARY);
        AccountManager repository = session;
        // ScanStateLambda is launched only when automatic logout, deleted scans or pro logout is
        // reported; if all three are false it never starts.
        if (repository.isAutomaticLogoutEnabled() || preferencesRepository.hasDeletedScans() || repository.isProLogoutEnabled()) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanStateLambda(this, null));
        }
        // Launched on every construction, after the conditional launch. Both run in the view model
        // scope, so clearing the view model cancels them.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateScanStateContinuation(this, null));
    }

    /** The account store (FilterNotificationsCoroutine reads the release notes through it). */
    public final AccountManager getSession() {
        return session;
    }

    public final void refresh() {
        // Each call launches a new AuthModule coroutine; nothing here cancels or skips an earlier
        // one still running.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AuthModule(this, null));
    }
}
