package app.viewmodel;

import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.DashboardViewModel$special$$inlined$instance$default$1;
import com.h43.jalrarix.pres.viewmodel.impl.DashboardViewModel$special$$inlined$instance$default$2;
import com.h43.jalrarix.pres.viewmodel.impl.DashboardViewModel$special$$inlined$instance$default$3;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import callbacks.ViewModelCallback;
import app.action2.ActionHandler;
import coroutines.Launcher;
import app.util3.LiveDataAdapters;
import repositories.DashboardRepository;
import repositories.PreferencesRepository;
import repositories.SessionRepository;

public final class DashboardViewModel extends ConnectedViewModel implements ActionHandler {
    public final boolean isActive;
    public final DashboardRepository dashboardRepository;
    public final PreferencesRepository preferencesRepository;
    public final SessionRepository session;
    public final androidx.lifecycle.LiveData dashboard;
    public final androidx.lifecycle.Z_2 summary;

    /**
     * The id i goes to the superclass and also selects which dashboard the repository observes.
     */
    public DashboardViewModel(Application application, int i) {
        super(application, i);
        this.isActive = true;
        this.dashboardRepository = (DashboardRepository) directDI.Instance(new DashboardViewModel$special$$inlined$instance$default$1(), null);
        this.preferencesRepository = (PreferencesRepository) directDI.Instance(new DashboardViewModel$special$$inlined$instance$default$2(), null);
        this.session = (SessionRepository) directDI.Instance(new DashboardViewModel$special$$inlined$instance$default$3(), null);
        // The dashboard LiveData is built from the repository flow when the view model is created,
        // before either startup job is launched.
        this.dashboard = LiveDataAdapters.asLiveData(dashboardRepository.observeDashboard(i), new ViewModelCallback(19, this));
        this.summary = androidx.lifecycle.Transformations.map(statusLiveData, LiveDataMappers.DASHBOARD_SUMMARY);
        SessionRepository repository = sessionRepository;
        // The IsLastScanValid job runs only when at least one pending update, change or sync is
        // reported. Otherwise it is skipped entirely.
        if (repository.hasPendingUpdate() || preferencesRepository.hasPendingChanges() || repository.hasPendingSync()) {
            Launcher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new IsLastScanValidContinuation(this, null), 3);
        }
        // This job is launched on every construction, whatever the pending checks return.
        Launcher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new UpdateScanStateContinuation(this, null), 3);
    }

    /**
     * Each call launches a new job. Jobs started by earlier calls are not cancelled here.
     */
    public final void refresh() {
        Launcher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new AuthModule(this, null), 3);
    }
}
