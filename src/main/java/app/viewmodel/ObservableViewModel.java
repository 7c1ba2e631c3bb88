/*
 * A MonitoringViewModel that also implements ActionHandler; its constructor only forwards the
 * Application and PatientIdentity to MonitoringViewModel.
 */
package app.viewmodel;

import android.app.Application;
import app.action2.ActionHandler;
import app.model.PatientIdentity;
import app.viewmodel2.MonitoringViewModel;

public final class ObservableViewModel extends MonitoringViewModel implements ActionHandler {
    public ObservableViewModel(Application application, PatientIdentity patientIdentity) {
        super(application, patientIdentity);
    }
}
