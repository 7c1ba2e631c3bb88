package app.viewmodel

import app.model.Patient3
import app.sync.AccountSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The signed-in account the force-go calls are made for. */
suspend fun PatientInfoViewModel.fetchPatient(): Patient3? = fetchRecords()

/** The shown patient's force-go flag (null while no patient is stored), as ScanDetailGalleryViewModel reads it. */
val PatientInfoViewModel.cloudFlowInput: Flow<Boolean?>
    get() = patientMonitoringState.map { it?.forceGoNextScan }

/** The remote source that runs the booking calls. */
val PatientInfoViewModel.cloudService: AccountSyncManager get() = remoteSource

/** Posts a screen event, as the view model's other events are posted. */
fun PatientInfoViewModel.emit(event: Any) = postEvent(event)
