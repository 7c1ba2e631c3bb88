package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.action2.ActionHandler;
import app.lambda.SwitchLambda;
import app.model.PatientIdentity;
import app.sync.AccountSyncManager;
import app.sync.ItemMerger;
import app.sync.ScanStore;
import app.util3.LiveDataUtils;

import com.h43.jalrarix.pres.viewmodel.impl.ScanUploadViewModelImplInstance1;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

/**
 * Upload screen state for one scan of one patient.
 */
public final class ScanUploadViewModel extends ConnectedViewModel implements ActionHandler {
    public final LiveData progressState;
    public final LiveData uiState;
    public final PatientIdentity scanRequest;
    public final ScanStore uploader = (ScanStore) getKodein().Instance(new ScanUploadViewModelImplInstance1(), null);

    public ScanUploadViewModel(Application application, int patientId, int scanId) {
        super(application, patientId);
        final AccountSyncManager accountSyncManager = (AccountSyncManager) remoteSource;
        // Index 5 makes MappedFlowCollector use mapping mode 6.
        MappedFlowCollector patientListFlow = new MappedFlowCollector(Vf.n0_2.x(accountSyncManager.patientsFor(patientId, scanId), androidx.lifecycle.ViewModelKt.getViewModelScope(this), Vf.q0_2.a(0L, 3), 1), 5);
        // Must be assigned before the upload flow, machine state and upload status below use it.
        this.scanRequest = new PatientIdentity(scanId, patientId);
        Wd.F_2 uploadFlow = uploader.createUploadFlow(scanRequest, 2000L);
        Zf.c_2[] preloaded = Zf.f_2.a;
        Wf.o_2 bufferedUploadFlow = new Wf.o_2(uploadFlow, qe.k.X, -2, 1, 1);
        kotlinx.coroutines.flow.MutableStateFlow machineState = uploader.getMachine(scanRequest).state;
        ItemMerger action = new ItemMerger(uploader, null, 1);
        // Combines machine state, the buffered upload flow and the upload status for this same
        // scanRequest. Errors go to SwitchLambda.
        this.uiState = LiveDataUtils.asLiveData(Vf.n0_2.i(new Vf.i0_2(machineState), bufferedUploadFlow, uploader.uploadStatus.observe(scanRequest), action), new SwitchLambda(26, this));
        this.progressState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(patientListFlow);
        // Started last, after every state field is assigned.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelCollectAction(this));
    }
}
