/*
 * Presenter for one patient record, built on the account-level ConnectedPresenter. It passes the
 * identity's accountUserId up as the connection id and resolves its storage dependency from
 * Kodein. On start it binds the patient's scan and record-picture streams to the scope's lifecycle
 * owner, with CancelHandler variants 0 to 3 as their adapters and observers.
 */
package presentation;

import app.util3.LiveDataAdapters;
import app.message.ui.ObserverFunctionAdapter;


import app.storage.StorageConfig;

import app.sync.AccountManager;
import app.sync.AccountSyncManager;

import app.di.Component;

import com.github.salomonbrys.kodein.TypeReference;



import java.util.Objects;

import app.model.ImageInfo;
import app.model.Patient;
import app.model.PatientIdentity;

public abstract class ConnectedPatientPresenter extends ConnectedPresenter {

    public final PatientIdentity patientIdentity;

    public final StorageConfig accountSyncManager;

    public ConnectedPatientPresenter(
            Component component,
            PatientIdentity args
    ) {
        super(component, args.accountUserId);
        this.patientIdentity = args;
        // start and fetchPatient cast this binding to AccountSyncManager, so it must be of that
        // type or those calls throw ClassCastException.
        accountSyncManager = (StorageConfig) getKodein().Instance(
                new TypeReference<StorageConfig>() {}, null);
        AccountManager accountManager = (AccountManager) getKodein().Instance(
                new TypeReference<AccountManager>() {}, null);
    }

    public void onAction(Patient manageAction) {
        Objects.toString(manageAction);
    }

    public void onStateChanged(ImageInfo state) {
        Objects.toString(state);
    }

    @Override
    public void start() {
        // The parent's streams are bound before the patient ones.
        super.start();

        LiveDataAdapters.asLiveData(
                        kotlinx.coroutines.flow.FlowKt.filterNotNull(((AccountSyncManager) accountSyncManager).observeScans(patientIdentity)),
                        new CancelHandler(this, 0))
                .observe(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new CancelHandler(this, 1), 21));

        LiveDataAdapters.asLiveData(
                        ((AccountSyncManager) accountSyncManager).observeRecordPictures(patientIdentity, true),
                        new CancelHandler(this, 2))
                .observe(scope.getLifecycleOwner(), new ObserverFunctionAdapter(new CancelHandler(this, 3), 21));
    }

    /**
     * Coroutine-style call that returns the record or the suspension marker from fetchRecord.
     */
    public final Object fetchPatient(kotlin.coroutines.Continuation<? super Patient> continuation) {
        return ((AccountSyncManager) this.accountSyncManager).fetchRecord(patientIdentity, continuation);
    }
}
