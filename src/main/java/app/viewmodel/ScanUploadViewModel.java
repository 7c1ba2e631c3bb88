/*
 * Backs a scan upload screen for one patient and one scan. uiState combines the upload machine's
 * state, the uploader's Rx upload flow and the stored scans for scanRequest. progressState comes
 * from the patient's local data, shared in viewModelScope. ViewModelCollectAction starts in
 * viewModelScope at the end of the constructor, and screen actions go out as posted events.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.action2.ActionHandler;
import app.lambda.SwitchLambda;
import app.model.PatientIdentity;
import app.sync.AccountSyncManager;
import app.sync.ItemMerger;
import app.sync.ScanStore;
import app.util3.LiveDataAdapters;

import com.h43.jalrarix.pres.viewmodel.impl.ScanUploadViewModelImplInstance1;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

public final class ScanUploadViewModel extends ConnectedViewModel implements ActionHandler {
    public final LiveData progressState;
    public final LiveData uiState;
    public final PatientIdentity scanRequest;
    /**
     * Looked up from Kodein in the field initialiser, so it is set before the constructor body
     * uses it to build the flows.
     */
    public final ScanStore uploader = (ScanStore) getKodein().Instance(new ScanUploadViewModelImplInstance1(), null);

    public ScanUploadViewModel(Application application, int patientId, int scanId) {
        super(application, patientId);
        // getRemoteSource() must return an AccountSyncManager here; any other type throws
        // ClassCastException.
        final AccountSyncManager accountSyncManager = (AccountSyncManager) getRemoteSource();
        // With replay 1, shareIn keeps the latest value for late subscribers. WhileSubscribed(0,
        // Long.MAX_VALUE) stops the upstream as soon as nobody collects and never expires that
        // cached value. Index 5 gives MappingFlowCollector2 mode 6.
        MappedFlowCollector patientListFlow = new MappedFlowCollector(kotlinx.coroutines.flow.FlowKt.shareIn(accountSyncManager.observeLocalPatient(patientId, scanId), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), 1), 5);
        // The argument order is scanId, then patientId.
        this.scanRequest = new PatientIdentity(scanId, patientId);
        io.reactivex.rxjava3.core.Flowable uploadFlow = uploader.createUploadFlow(scanRequest, 2000L);
        // The Rx Flowable is adapted to a Flow, which subscribes to the Flowable only when the
        // Flow is collected.
        kotlinx.coroutines.flow.Flow bufferedUploadFlow = kotlinx.coroutines.reactive.ReactiveFlowKt.asFlow(uploadFlow);
        kotlinx.coroutines.flow.MutableStateFlow machineState = uploader.getMachine(scanRequest).getState();
        ItemMerger action = new ItemMerger(uploader, null, 1);
        // combine emits nothing until each of the three flows has emitted once. After that it
        // emits on any new value, passing the latest three values to ItemMerger.
        this.uiState = LiveDataAdapters.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.asStateFlow(machineState), bufferedUploadFlow, app.sync.ScanStoreViewsKt.observeScans(uploader, scanRequest), action), new SwitchLambda(26, this));
        this.progressState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(patientListFlow);
        // Launched after uiState and progressState are assigned, so the job sees both fields set.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelCollectAction(this));
    }

    /** The upload rows the screen lists. */
    public final LiveData getUploadState() {
        return uiState;
    }

    /** A navigation action of the screen (stop, cancel, done) goes to it as an event. */
    public final void dispatch(app.events.BaseAction action) {
        postEvent(action);
    }
}
