package storage

import app.model.MessagesInfo
import app.model.Patient
import app.model.PatientIdentity
import app.sync.AccountSyncManager
import app.sync.replacePreviousScans

/**
 * The stored patients as the message sync names them: AccountSyncManager, which reads and writes
 * the patient rows (Kodein binds it for its StorageConfig).
 */
typealias PatientDatabase = AccountSyncManager

/** The stored patient of [identity] (AccountSyncManager.fetchRecord). */
suspend fun PatientDatabase.loadPatient(identity: PatientIdentity): Patient? = fetchRecord(identity)

/**
 * Stores one message response of the patient: its messages info on the patient row and its previous
 * scans in place of the stored ones.
 */
suspend fun PatientDatabase.saveMessages(patient: Patient, messages: MessagesInfo, previousScans: List<*>) {
    replacePreviousScans(patient, previousScans)
    saveRecord(patient.copy(messages = messages))
}
