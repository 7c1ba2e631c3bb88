package scan

import android.app.Application
import app.action2.ActionHandler
import app.model.PatientIdentity
import app.viewmodel2.MonitoringViewModel

/**
 * The prescan screen's view model: the monitoring of the patient the prescan is for (PrescanActivity
 * hands it the patient identity); the screen's logic runs in its presenter.
 */
class PrescanViewModel(application: Application, identity: PatientIdentity) :
    MonitoringViewModel(application, identity), ActionHandler
