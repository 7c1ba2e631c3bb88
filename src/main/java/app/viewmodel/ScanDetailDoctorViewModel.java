/*
 * Backs a scan-detail screen for one connected session with three LiveData streams: the published
 * scan from the remote source, with a loading flag derived from it, one event row from a Room
 * query, and values from CollectNotificationFlowLambda. The constructor also starts a
 * SaveResultLambda coroutine, and the button posts GoToPatientCard2.
 */
package app.viewmodel;

import app.util3.LiveDataAdapters;
import android.app.Application;
import app.account.EventLocalRepository;
import app.account.MappingFlow2;
import app.action2.ActionHandler;
import app.data.flow.MappedFlow;
import app.persistence.dao.EventLoadCallable;
import app.persistence.dao.EventUserDao;
import app.sync.EventSyncRepository;
import app.sync.AccountSyncManager;
import app.sync.UserInfoStoreProvider;
import com.h43.jalrarix.pres.viewmodel.impl.ScanDetailDoctorViewModelInstance1;
import com.h43.jalrarix.pres.viewmodel.impl.ScanDetailDoctorViewModelInstance2;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import kotlinx.coroutines.flow.Flow;

public final class ScanDetailDoctorViewModel extends ConnectedViewModel implements ActionHandler {
    public final UserInfoStoreProvider eventDao;
    public final androidx.lifecycle.LiveData<screen.ReportState> scanLiveData;
    /** True while the scan has not loaded (scanLiveData gives null until then). */
    public final androidx.lifecycle.LiveData<Boolean> loadingLiveData;
    /**
     * SCAN_ID extra, -1 when absent; passed as publishedScan's third argument.
     */
    public final int accountId;
    /**
     * PATIENT_ID extra, -1 when absent; passed as publishedScan's second argument.
     */
    public final int eventType;
    /**
     * EVENT_ID extra, -1 when absent; bound to the event query's id parameter.
     */
    public final int eventId;
    public final androidx.lifecycle.LiveData eventLiveData3;
    public final androidx.lifecycle.LiveData<patient.PatientForAppBar> doctorLiveData;
    public final EventSyncRepository userInfoDao;

    /**
     * Built from the screen's intent extras: the argument id (the connected session) and the scan,
     * patient and event ids that ScanExtrasWriter puts, in the order DoctorScanDetailCallback reads.
     */
    public ScanDetailDoctorViewModel(Application application, android.os.Bundle extras) {
        // A missing argument id reads as 0, Bundle.getInt's default; the scan id fills limit and
        // the patient id sourceId, so SCAN_ID 5 and PATIENT_ID 9 give accountId 5 and eventType 9.
        this(application, extras.getInt(app.dispatch6.BundleExtrasWriter.KEY_ARGUMENT_ID),
                extras.getInt("com.h43.jalrarix.ui.previous.additional.SCAN_ID", -1),
                extras.getInt("com.h43.jalrarix.ui.previous.additional.PATIENT_ID", -1),
                extras.getInt("com.h43.jalrarix.ui.previous.additional.EVENT_ID", -1));
    }

    public ScanDetailDoctorViewModel(Application application, final int sessionId, int limit, int sourceId, int eventId) {
        super(application, sessionId);
        this.accountId = limit;
        this.eventType = sourceId;
        this.eventId = eventId;

        EventSyncRepository repository = (EventSyncRepository) getKodein().Instance(
                new ScanDetailDoctorViewModelInstance1(), null);
        this.userInfoDao = repository;
        this.eventDao = (UserInfoStoreProvider) getKodein().Instance(
                new ScanDetailDoctorViewModelInstance2(), null);
        // viewModelScope cancels this coroutine when the ViewModel is cleared; DEFAULT start
        // dispatches it at once rather than lazily.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveResultLambda(this));
        // Order here is session, patient id, scan id, the reverse of the constructor's
        // limit-then-sourceId order.
        Flow scans = ((AccountSyncManager) getRemoteSource()).publishedScan(sessionId, sourceId, limit);
        scanLiveData = LiveDataAdapters.asLiveData(new MappingFlow2(scans, 16, this), new ErrorCallback(this, 1));
        // Transformations.map gives no value until scanLiveData emits; then a null scan maps to
        // true, any other to false.
        loadingLiveData = androidx.lifecycle.Transformations.map(scanLiveData, (kotlin.jvm.functions.Function1<screen.ReportState, Boolean>) scan -> scan == null);
        EventLocalRepository localRepository = repository.localRepository;
        EventUserDao eventUserDao = localRepository.eventStore;
        // The 2 is the bind-slot count; positions are 1-based, so sessionId 7 and eventId 42
        // select the row with account_persistence_id 7 and id 42.
        androidx.room.RoomSQLiteQuery qs = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM event where account_persistence_id = ? AND id = ?", 2);
        qs.bindLong(1, sessionId);
        qs.bindLong(2, eventId);
        EventLoadCallable loadCallable = new EventLoadCallable(
                eventUserDao,
                qs,
                3
        );
        // Observable query, re-run whenever either table changes
        kotlinx.coroutines.flow.Flow flowQuery = androidx.room.CoroutinesRoom.createFlow(
                eventUserDao.database,
                true,
                new String[]{"user_info", "event"},
                loadCallable
        );

        // flowOn moves the Room query and the MappedFlow mapping onto
        // localRepository.coroutineContext; MappedFlowCollector and the LiveData side stay on the
        // collector's context.
        Flow service = kotlinx.coroutines.flow.FlowKt.flowOn(new MappedFlow(flowQuery, 9),
                localRepository.coroutineContext);
        MappedFlowCollector sync = new MappedFlowCollector(service, 3);

        eventLiveData3 = LiveDataAdapters.asLiveData(sync, new ErrorCallback(this, 0));
        // One lambda instance serves every collection of the flow below; each collection hands its
        // collector and continuation straight to run.
        CollectNotificationFlowLambda lambda = new CollectNotificationFlowLambda(this, sessionId);
        this.doctorLiveData = LiveDataAdapters.asLiveData(kotlinx.coroutines.flow.FlowKt.flow((collector, continuation) -> lambda.run(collector, continuation)), new ErrorCallback(this, 2));
    }

    /**
     * The screen's button: the patient card of the scan's patient opens (as DoctorScanDetailCallback
     * cases 0 and 1 post it; the patient id is kept as eventType).
     */
    public final void onButtonClicked() {
        postEvent(new app.events.GoToPatientCard2(this.eventType));
    }
}
