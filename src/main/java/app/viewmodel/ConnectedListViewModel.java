/*
 * Adds nothing to MonitoringViewModel except declaring ActionHandler. Its constructor passes the
 * application and PatientIdentity straight to the superclass.
 */
package app.viewmodel;

import android.app.Application;

import app.action2.ActionHandler;
import app.model.PatientIdentity;
import app.viewmodel2.MonitoringViewModel;

public final class ConnectedListViewModel extends MonitoringViewModel implements ActionHandler {
    public ConnectedListViewModel(Application application, PatientIdentity patientIdentity) {
        super(application, patientIdentity);
    }
}
