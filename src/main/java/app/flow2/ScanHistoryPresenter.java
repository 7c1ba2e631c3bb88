/*
 * Presents a patient's scan history on a Scrollable view. It fetches a PreviousScanStoreImpl from
 * Kodein when built and, each time start runs, launches ScanObserverLambda on the hosting activity
 * once that activity is created.
 */
package app.flow2;

import com.github.salomonbrys.kodein.TypeReference;
import app.di.Scrollable;
import app.model.PatientIdentity;
import app.storage.PreviousScanStoreImpl;
import app.ui3.BaseActivity2;
import presentation.ConnectedPatientPresenter;

public final class ScanHistoryPresenter extends ConnectedPatientPresenter {
    public final PreviousScanStoreImpl dataSource;

    public ScanHistoryPresenter(Scrollable view, PatientIdentity patientIdentity) {
        super(view, patientIdentity);
        this.dataSource = (PreviousScanStoreImpl) getKodein().Instance(new TypeReference<PreviousScanStoreImpl>() {}, null);
    }

    @Override
    public final void start() {
        super.start();
        // scope must be a Scrollable that is also a BaseActivity2, or these casts throw.
        Scrollable view = (Scrollable) scope;
        ((BaseActivity2) view).launchWhenCreated(new ScanObserverLambda(this, null));
    }
}
