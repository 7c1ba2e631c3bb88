package app.flow2

import app.model.Patient
import app.sync.AccountManager
import app.sync.AccountSyncManager

/*
 * The two steps ActivityDisplayJob runs, behind its progress dialog, before the guardian's chosen
 * patient's home opens.
 */

/** The chosen patient's row is written to the local patient store, where the home reads it. */
suspend fun AccountManager.pushAccount(patient: Patient): Patient = accountStore.savePatient(patient, false)

/** The chosen patient's record is refreshed from the server (refreshRecord), so the home opens on current data. */
suspend fun AccountSyncManager.navigateToPatient(patient: Patient) = refreshRecord(patient.cacheKey)
