package app.viewmodel

import app.model.Patient3
import app.sync.AccountSyncManager

// The force-go call of the previous scan gallery (processResult), under the names it reads them
// by; PatientInfoViewModel's scanSyncContinuation makes the same calls for the patient card.

/** The signed-in account the force-go calls are made for. */
suspend fun ScanDetailGalleryViewModel.loadCurrentPatient(): Patient3? = fetchRecords()

/** The remote source that runs the force-go calls (uploadBooking while the flag is on, else fetchPatient). */
val ScanDetailGalleryViewModel.repository: AccountSyncManager
    get() = remoteSource

/** The patient whose force-go flag is changed: the gallery's patient id (the gallery needs one to open). */
val ScanDetailGalleryViewModel.stepIndex: Int
    get() = requireNotNull(patientId) { "Missing the patient id" }
