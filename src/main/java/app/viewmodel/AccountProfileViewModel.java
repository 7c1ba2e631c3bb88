/*
 * Backs an account profile and settings screen. It pulls its collaborators from Kodein and watches
 * this account's rows in doctor_app_settings through a Room flow. It merges those rows with the
 * session, an error flag and connectivity into shared flows that the screen collects. User input
 * comes back in three ways: refreshAccount launches work in the view model scope, handleAction
 * dispatches on a CancelResult, and the click methods post one-shot screen events. Every flow is
 * built in the constructor, so the account id passed there fixes which account the settings and ui
 * flows observe for the life of the instance.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import com.h43.jalrarix.pres.viewmodel.impl.AccountProfileAccountManagerRef;
import com.h43.jalrarix.pres.viewmodel.impl.AccountProfileSettingsStoreRef;
import com.h43.jalrarix.pres.viewmodel.impl.AccountProfileSyncCoordinatorRef;
import com.h43.jalrarix.pres.viewmodel.impl.AccountProfileLocalStoreRef;
import com.h43.jalrarix.pres.viewmodel.impl.AccountProfileEnvironmentRef;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import app.account.SettingsLocalRepository;
import app.data.flow.ActionReducer;
import app.data.flow.MappedFlow;
import app.action2.ActionHandler;
import app.events.ScreenEvent2;
import app.events.OfflineWarning;
import app.events.OpenContact;
import app.events.OpenHelpCenter;
import app.events.OpenMfaActivation;
import app.events.OpenRegulatoryLabel;
import app.network.ConnectivityMonitor;
import app.network.ConnectivityUtils;
import app.persistence.dao.DaoTask;
import app.persistence.dao.SecondaryDaoHolder;
import app.stages.SourceStage;
import app.storage.CancelResult;
import app.storage.EnvironmentLookup;
import app.storage.SyncStorage;
import app.sync.AccountManager;
import app.sync.CombinedFlow;
import app.sync.SettingsStoreBinding;
import app.sync.SyncCoordinator;
import app.tooth.support.ToothViewActions;
import app.ui.FallbackAction;

import com.github.salomonbrys.kodein.TypeReference;

import java.util.Objects;

public final class AccountProfileViewModel extends ConnectedViewModel implements ScreenEvent2 {
    /**
     * Built last in the constructor from the session and the account observed with
     * observeAccountWithRefresh(i, false), then handed out through
     * BaseViewModel.toTimedSharedFlow.
     */
    public final kotlinx.coroutines.flow.SharedFlow uiState;
    /**
     * Replays its latest value to each new subscriber (replay 1). Because WhileSubscribed waits 0
     * ms, the Room query stops as soon as the last subscriber leaves. With Long.MAX_VALUE the
     * replayed value is never cleared, so a returning subscriber first sees the old settings until
     * the query emits again.
     */
    public final kotlinx.coroutines.flow.SharedFlow settingsFlow;
    public final SourceStage eventSource;
    public final MappingFlow2 actionHandler;
    public final boolean isDoctorAccount;
    /**
     * Final and set to true in the constructor, so it never varies.
     */
    public final boolean isEnabled;
    public final AccountManager appSettingsRepository;
    public final SettingsStoreBinding accountRepository;
    public final SyncCoordinator dentistRepository;
    public final SyncStorage syncRepository;
    public final EnvironmentLookup userRepository;
    /**
     * Starts false. loadingFlow is its read-only view, so only code holding this field can change
     * what loadingFlow shows.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow isLoadingState;
    public final kotlinx.coroutines.flow.StateFlow loadingFlow;
    public final ConnectivityMonitor connectivity;
    /**
     * Seeded with the network state at construction; this class sets it nowhere else.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow connectedState;
    /**
     * Third input of the settingsFlow combine. Changing its value re-runs ReplyFilterLambda with
     * the latest session and rows, even when neither of those changed.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow errorState;
    /**
     * Starts false and is exposed read-only through refreshFlow.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow refreshState;
    public final kotlinx.coroutines.flow.StateFlow refreshFlow;
    /**
     * Layers connectivity on top of settingsFlow through HasActiveFlagLambda. Because settingsFlow
     * is shared, collecting this does not start a second Room query per collector.
     */
    public final CombinedFlow settingsState;
    /** The analytics tracker that the setting switches report to (ApplyFilterJob). */
    public final ToothViewActions toothActions;

    /**
     * i is the account's persistence id. Besides going to the superclass, it is bound into the
     * settings query and passed to observeAccountWithRefresh.
     */
    public AccountProfileViewModel(Application application, int i, boolean z) {
        super(application, i);
        this.isDoctorAccount = z;
        this.isEnabled = true;
        // Each lookup resolves its collaborator by a type-reference object. The casts, not the
        // field names, tell which type each field holds.
        this.appSettingsRepository = (AccountManager) getKodein().Instance(new AccountProfileAccountManagerRef(), null);
        this.accountRepository = (SettingsStoreBinding) getKodein().Instance(new AccountProfileSettingsStoreRef(), null);
        this.dentistRepository = (SyncCoordinator) getKodein().Instance(new AccountProfileSyncCoordinatorRef(), null);
        this.syncRepository = (SyncStorage) getKodein().Instance(new AccountProfileLocalStoreRef(), null);
        this.userRepository = (EnvironmentLookup) getKodein().Instance(new AccountProfileEnvironmentRef(), null);
        this.toothActions = (ToothViewActions) getKodein().Instance(new TypeReference<ToothViewActions>() {}, null);
        Boolean initial = Boolean.FALSE;
        kotlinx.coroutines.flow.MutableStateFlow createChannel = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initial);
        this.isLoadingState = createChannel;
        this.loadingFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(createChannel);
        Context applicationContext = application.getApplicationContext();
        this.connectivity = new ConnectivityMonitor(applicationContext);
        // Reads the network state once so that subscribers get the state at construction rather
        // than a default; a StateFlow needs an initial value.
        kotlinx.coroutines.flow.MutableStateFlow createChannel2 = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ConnectivityUtils.isConnected(this.connectivity.manager));
        this.connectedState = createChannel2;
        kotlinx.coroutines.flow.MutableStateFlow createChannel3 = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initial);
        this.errorState = createChannel3;
        kotlinx.coroutines.flow.MutableStateFlow createChannel4 = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initial);
        this.refreshState = createChannel4;
        this.refreshFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(createChannel4);
        kotlinx.coroutines.flow.SharedFlow session = sessionState;
        SettingsLocalRepository localRepository = this.accountRepository.repository;
        SecondaryDaoHolder dao = localRepository.settingsDao;
        // Room query observing the doctor settings of this account
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM doctor_app_settings where account_persistence_id = ?", 1);
        // Room binds parameters from index 1, matching the single placeholder declared with
        // acquire(..., 1).
        query.bindLong(1, i);
        // Room re-runs the query whenever this table is invalidated, so a write to
        // doctor_app_settings for any account triggers a fresh read.
        String[] tables = {"doctor_app_settings"};
        DaoTask task = new DaoTask(dao, 5, query);
        // false marks the read as not run inside a transaction.
        kotlinx.coroutines.flow.Flow settingsRows = androidx.room.CoroutinesRoom.createFlow(dao.database, false, tables, task);
        // combine emits only after the session, the mapped rows and errorState have each produced
        // a value, then again on any change. flowOn runs the query and MappedFlow's mapping on
        // localRepository.context instead of the collector's context.
        this.settingsFlow = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.combine(
                session,
                kotlinx.coroutines.flow.FlowKt.flowOn(new MappedFlow(settingsRows, 19), localRepository.context),
                createChannel3,
                new ReplyFilterLambda(this, null)
        ), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), 1);
        this.settingsState = new CombinedFlow(
                this.settingsFlow,
                createChannel2,
                new HasActiveFlagLambda(this, null),
                1
        );
        // eventSource, actionHandler and uiState all read this same sessionState, each wrapping it
        // on its own.
        kotlinx.coroutines.flow.SharedFlow baseSession = sessionState;
        this.eventSource = new SourceStage(baseSession, 2);
        this.actionHandler = new MappingFlow2(baseSession, this, 0);
        this.uiState = BaseViewModel.toTimedSharedFlow(
                this,
                new MappingFlow2(
                        new CombinedFlow(
                                baseSession,
                                this.appSettingsRepository.observeAccountWithRefresh(i, false),
                                new ActionReducer(3, 7, null),
                                1
                        ),
                        this,
                        1
                )
        );
    }

    /**
     * Bit 4 of the mask clears the fallback, which becomes the second callback. The first callback
     * is always passed as null, so through this entry an ordinal-0 result runs nothing. Example:
     * with mask 4 both callbacks are null, so only ordinals 2 and 3 do anything.
     */
    public static void handleAction$default(AccountProfileViewModel accountProfileViewModel, CancelResult cancelResult, FallbackAction action, int i) {
        if ((i & 4) != 0) {
            action = null;
        }
        accountProfileViewModel.handleAction(cancelResult, null, action);
    }

    /**
     * Dispatches on the CancelResult's ordinal, so reordering that enum's constants changes which
     * branch runs, and a null cancelResult throws a NullPointerException at ordinal(). Ordinal 0
     * runs action and ordinal 1 runs action2, each skipped when null. Ordinal 2 starts an upload,
     * ordinal 3 starts a download, and any other ordinal does nothing.
     */
    public final void handleAction(CancelResult cancelResult, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2) {
        Objects.toString(cancelResult);
        getLogger().getClass();
        switch (cancelResult.ordinal()) {
            case 0:
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                if (action2 != null) {
                    action2.invoke();
                    return;
                }
                return;
            case 2:
                startUpload();
                return;
            case 3:
                startDownload();
                return;
            default:
                return;
        }
    }

    /**
     * Launches ApplyFilterJob in the view model scope with z, both callbacks and i, so the job is
     * cancelled along with the view model. launch returns at once, so the offline check below does
     * not wait for the job.
     */
    public final void refreshAccount(int i, boolean z, kotlin.jvm.functions.Function1 onChanged, kotlin.jvm.functions.Function1 onError) {
        getLogger().getClass();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyFilterJob(z, onChanged, this, onError, i));
        // The job starts whether or not there is a network. With z true and no connection the
        // screen also gets an OfflineWarning, while z false stays silent offline. This asks the
        // connectivity manager live rather than reading connectedState.
        if (z && !ConnectivityUtils.isConnected(this.connectivity.manager)) {
            postEvent(OfflineWarning.INSTANCE);
        }
    }

    // The profile rows of the settings screen; each event opens its screen (SettingsEventHandler).
    public final void onHelpClicked() {
        postEvent(OpenHelpCenter.INSTANCE);
    }

    public final void onRegulatoryClicked() {
        postEvent(OpenRegulatoryLabel.INSTANCE);
    }

    public final void onContactClicked() {
        postEvent(OpenContact.INSTANCE);
    }

    public final void onMfaClicked() {
        postEvent(OpenMfaActivation.INSTANCE);
    }
}
