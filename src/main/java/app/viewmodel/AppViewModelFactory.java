/*
 * Adds no behaviour of its own: it forwards the application and patient identity to
 * MonitoringViewModel and is typed as a Navigator.
 */
package app.viewmodel;

import android.app.Application;

import app.events.Navigator;
import app.model.PatientIdentity;
import app.viewmodel2.MonitoringViewModel;

public final class AppViewModelFactory extends MonitoringViewModel implements Navigator {
    public AppViewModelFactory(Application application, PatientIdentity patientIdentity) {
        super(application, patientIdentity);
    }
}
