package base

import android.app.Application
import app.model.Patient
import app.viewmodel2.MonitoringViewModel
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlinx.coroutines.flow.Flow

/**
 * A view model bound to one patient handed over as a whole (ScanCardViewModel); the patient's
 * identity keys the repository calls as for any [MonitoringViewModel].
 */
abstract class PatientViewModel(application: Application, val patient: Patient) :
    MonitoringViewModel(application, patient.cacheKey) {

    /** The patient as stored now, again on every change; null once it is removed. */
    val patientState: Flow<Patient?> = remoteSource.observeScans(params)

    /** Where this view model logs and reports the failures it meets. */
    val crashReporter: CrashlyticsWrapper get() = cacheRepository
}
