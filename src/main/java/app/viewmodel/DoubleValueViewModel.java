/*
 * A MonitoringViewModel built from an Application and PatientIdentity, adding one mutable double,
 * ratio, which starts at 0.0.
 */
package app.viewmodel;

import android.app.Application;
import app.model.PatientIdentity;
import app.viewmodel2.MonitoringViewModel;

public final class DoubleValueViewModel extends MonitoringViewModel {
    public double ratio;

    public DoubleValueViewModel(Application application, PatientIdentity patientIdentity) {
        super(application, patientIdentity);
    }
}
