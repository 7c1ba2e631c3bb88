/*
 * Base presenter tied to one account connection id. The constructor resolves the account manager,
 * crash logger, session tracker and sync coordinator from Kodein. After the base start, start
 * launches a collecting coroutine and binds three account streams to the scope's lifecycle owner.
 * loadInitialData, refreshData and fetchConnection reach the same account data on demand, the
 * first two by launching coroutines through scope.collectFlow.
 */
package presentation;

import app.util3.LiveDataAdapters;
import app.dispatch2.KeyEventCallbackAdapter;

import app.message.ui.ObserverFunctionAdapter;


import app.sync.AccountManager;
import app.sync.SyncCoordinator;
import app.sync.UserSessionTracker;

import app.di.ActionHandler;
import app.di.BasePresenter;
import app.di.Component;

import com.github.salomonbrys.kodein.TypeReference;
import kotlinx.coroutines.flow.FlowKt;



import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;

import java.util.Objects;

import app.model.ImageInfo;
import app.model.Patient3;

public abstract class ConnectedPresenter extends BasePresenter {

    public final AccountManager api;

    public final UserSessionTracker localStore;

    public final SyncCoordinator syncManager;

    public final CrashlyticsWrapper exceptionLogger;
    /**
     * Id used for observeAccount, observeAccountWithRefresh and findAccount.
     */
    public final int connectionId;

    public ConnectedPresenter(Component component, int connectionId) {
        super(component);
        this.connectionId = connectionId;
        this.api = (AccountManager) getKodein().Instance(
                new TypeReference<AccountManager>() {}, null);
        this.exceptionLogger = getKodein().Instance(
                new TypeReference<CrashlyticsWrapper>() {}, null);
        this.localStore = (UserSessionTracker) getKodein().Instance(
                new TypeReference<UserSessionTracker>() {}, null);
        this.syncManager = (SyncCoordinator) getKodein().Instance(
                new TypeReference<SyncCoordinator>() {}, null);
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

        // The collecting coroutine is launched before the streams are bound.
        scope.collectFlow((coroutineScope, continuation) -> CollectCoroutineKt.collectCoroutine(this, continuation));

        // Each stream is bound to scope's lifecycle owner. Errors in this stream and the next go
        // to CrashlyticsWrapper.recordException; values go to ResultHandler 0 and 1.
        LiveDataAdapters.asLiveData(
                        FlowKt.filterNotNull(api.observeAccount(this.connectionId)),
                        new KeyEventCallbackAdapter(1, exceptionLogger, CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 7))
                .observe(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new ResultHandler(this, 0), 22));

        // Unlike the first stream, this one is not filtered for null; it exposes accountIdFlow as
        // a read-only shared flow.
        LiveDataAdapters.asLiveData(
                        FlowKt.asSharedFlow(api.accountIdFlow),
                        new KeyEventCallbackAdapter(1, exceptionLogger, CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 8))
                .observe(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new ResultHandler(this, 1), 22));

        // Here ResultHandler 2 takes the place that the first two streams give to recordException,
        // and ResultHandler 3 receives the values; false is passed as the second argument.
        LiveDataAdapters.asLiveData(
                        api.observeAccountWithRefresh(this.connectionId, false),
                        new ResultHandler(this, 2))
                .observe(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new ResultHandler(this, 3), 22));
    }

    /**
     * Launches the fetch coroutine in the scope; nothing is awaited here.
     */
    public final void loadInitialData() {
        scope.collectFlow((coroutineScope, continuation) -> FetchCoroutineKt.fetchCoroutine(this, continuation));
    }

    /**
     * Launches the update coroutine the same way as loadInitialData.
     */
    public final void refreshData() {
        scope.collectFlow((coroutineScope, continuation) -> UpdateCoroutineKt.updateCoroutine(this, continuation));
    }

    /**
     * Coroutine-style call that returns findAccount's result or its suspension marker.
     */
    public final Object fetchConnection(kotlin.coroutines.Continuation<? super Patient3> continuation) {
        return this.api.findAccount(this.connectionId, continuation);
    }
}
