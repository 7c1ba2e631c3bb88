package presentation;

import app.dispatch2.KeyEventCallbackAdapter;

import app.message.ui.ObserverFunctionAdapter;

import app.data.flow.FlowAdapter;

import app.storage.StorageConfig;

import app.sync.AccountManager;
import app.sync.SyncCoordinator;
import app.sync.UserSessionTracker;

import app.di.ActionHandler;
import app.di.BasePresenter;
import app.di.Component;

import Vf.h0_2;

import app.util3.RangeSearch;

import com.h43.jalrarix.pres.impl.base.ConnectedPresenter$special$$inlined$instance$default$1;
import com.h43.jalrarix.pres.impl.base.ConnectedPresenter$special$$inlined$instance$default$2;
import com.h43.jalrarix.pres.impl.base.ConnectedPresenter$special$$inlined$instance$default$3;
import com.h43.jalrarix.pres.impl.base.ConnectedPresenter$special$$inlined$instance$default$4;

import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;

import java.util.Objects;

import app.model.ImageInfo;
import app.model.Patient3;

/**
 * Base presenter tied to one connection id. Its account, session and sync collaborators are
 * resolved from the injector once, at construction.
 */
public abstract class ConnectedPresenter extends BasePresenter {

    public final AccountManager api;

    public final UserSessionTracker localStore;

    public final SyncCoordinator syncManager;
    public final int connectionId;

    /**
     * connectionId is fixed for the presenter's life. Every account stream in start and
     * fetchConnection is keyed by it.
     */
    public ConnectedPresenter(Component component, int connectionId) {
        super(component);
        this.connectionId = connectionId;
        this.api = (AccountManager) getKodein().i(
                new ConnectedPresenter$special$$inlined$instance$default$1(), null);
        StorageConfig storageConfig = (StorageConfig) getKodein().i(
                new ConnectedPresenter$special$$inlined$instance$default$2(), null);
        this.localStore = (UserSessionTracker) getKodein().i(
                new ConnectedPresenter$special$$inlined$instance$default$3(), null);
        this.syncManager = (SyncCoordinator) getKodein().i(
                new ConnectedPresenter$special$$inlined$instance$default$4(), null);
    }


    /** The screen this presenter serves, as the handler of its actions: each screen is one. */
    public final ActionHandler getActionHandler() {
        return (ActionHandler) scope;
    }

    public void onEvent(ImageInfo event) {
        Objects.toString(event);
    }

    @Override
    public void start() {
        super.start();

        // Starts the startup job in scope before the observers below attach.
        scope.collectFlow(new StartupCoroutine(this, null));

        // Each stream is bound to scope's lifecycle owner. Errors in this stream and the next go
        // to CrashlyticsWrapper.logException; values go to ResultHandler 0 and 1.
        RangeSearch.asLiveData(
                        new FlowAdapter(api.observeAccount(this.connectionId), 29),
                        new KeyEventCallbackAdapter(1, exceptionLogger, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 7))
                .e(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new ResultHandler(this, 0), 22));

        RangeSearch.asLiveData(
                        new h0_2(api.accountIdFlow),
                        new KeyEventCallbackAdapter(1, exceptionLogger, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 8))
                .e(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new ResultHandler(this, 1), 22));

        // Unlike the two above, this stream's errors go to ResultHandler 2 rather than the
        // exception logger.
        RangeSearch.asLiveData(
                        api.observeAccountWithRefresh(this.connectionId, false),
                        new ResultHandler(this, 2))
                .e(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new ResultHandler(this, 3), 22));
    }

    /**
     * Each call starts a new job in scope.
     */
    public final void loadInitialData() {
        scope.collectFlow(new LoadInitialDataCoroutine(this, null));
    }

    /**
     * Each call starts a new job in scope.
     */
    public final void refreshData() {
        scope.collectFlow(new RefreshDataCoroutine(this, null));
    }

    /**
     * Loads the connection for this presenter's connectionId.
     */
    public final Object fetchConnection(kotlin.coroutines.Continuation<? super Patient3> continuation) {
        return this.api.findAccount(this.connectionId, continuation);
    }
}
