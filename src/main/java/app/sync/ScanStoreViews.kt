package app.sync

import app.capture.Scan
import app.model.Patient
import kotlinx.coroutines.flow.Flow

// What the scan card (ScanCardViewModel) reads from the scan store.

/** The patient's current scan as the local scan store holds it; null when it has none. */
fun ScanStore.observeScans(patient: Patient): Flow<Scan?> = scanDao.observePatients(patient.cacheKey)

/** The upload machine of the patient's scans (its upload status: UploadStateMachine.state). */
fun ScanStore.uploadSession(patient: Patient): UploadStateMachine = getMachine(patient.cacheKey)

/** The current scan of the patient [identity] names, as the local scan store holds it (ScanUploadViewModel's upload rows). */
fun ScanStore.observeScans(identity: app.model.PatientIdentity): Flow<Scan?> = scanDao.observePatients(identity)
