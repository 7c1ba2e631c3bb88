package app.flow2;

import com.github.salomonbrys.kodein.TypeReference;
import app.di.Loadable;
import app.model.Patient;
import app.model.PatientIdentity;
import app.storage.PreviousScanStoreImpl;
import app.ui3.BaseActivity2;
import presentation.ConnectedPatientPresenter;

public final class PreviousScanPresenter extends ConnectedPatientPresenter {
    public final PreviousScanStoreImpl dataSource;
    public String photosetId;
    public String photoName;

    public PreviousScanPresenter(Loadable view, PatientIdentity patientIdentity) {
        super(view, patientIdentity);
        // The store is resolved from Kodein when the presenter is built, so its binding must exist
        // by then.
        this.dataSource = (PreviousScanStoreImpl) getKodein().Instance(new TypeReference<PreviousScanStoreImpl>() {}, null);
    }

    @Override
    public final void onAction(Patient patient) {
        // The parent runs first. After that the patient's loader starts on the view, which must be
        // a BaseActivity2: once (a launch again at each start fetched and rebound the photos).
        super.onAction(patient);
        Loadable view = (Loadable) scope;
        ((BaseActivity2) view).collectFlow(new PreviousScanLoader(this, patient));
    }
}
