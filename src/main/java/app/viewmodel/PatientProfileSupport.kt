package app.viewmodel

import app.domain.user.ConflictError
import app.domain.user.NotFoundError
import app.domain.user.PreconditionFailedError
import app.model.GuardianAccount2
import app.model.Patient
import app.model.PatientIdentity
import app.storage.RecordOperationState
import app.sync.AccountSyncManager
import kotlin.coroutines.cancellation.CancellationException

/*
 * What PatientProfileViewModel reads beyond its own members and those of the stores it holds.
 */

/**
 * Refreshes the record of [key] from the server (AccountSyncManager.refreshRecord) and tells how it
 * went, as PatientProfileViewModel.handleSyncResult branches on it: a patient that is not stored, or
 * that the server no longer knows, is NotFound; a 409 answer is VersionConflict, a 412 answer
 * UploadRequired (the server waits for the device's pending data first); any other failure Failed.
 */
suspend fun AccountSyncManager.refreshRecordOutcome(key: PatientIdentity): RecordOperationState {
    if (fetchPatient(key) == null) return RecordOperationState.NotFound
    return try {
        refreshRecord(key)
        RecordOperationState.Success
    } catch (e: CancellationException) {
        throw e
    } catch (e: NotFoundError) {
        RecordOperationState.NotFound
    } catch (e: ConflictError) {
        RecordOperationState.VersionConflict
    } catch (e: PreconditionFailedError) {
        RecordOperationState.UploadRequired
    } catch (e: Exception) {
        RecordOperationState.Failed
    }
}

/** The key under which [toEnforcedMap] tells whether a guardian manages the patient. */
private const val MANAGED_BY_GUARDIAN = "managedByGuardian"

/**
 * The account facts of the patient that the settings screen's patient cell enforces: whether the
 * patient is managed through a guardian's account (the cell's texts name the patient then, see
 * AuditFlowState).
 */
internal fun Patient.toEnforcedMap(): Map<String, Boolean> =
    mapOf(MANAGED_BY_GUARDIAN to (backingAccount is GuardianAccount2))

/**
 * Whether the settings screen's patient cell shows its "manage" button (SettingsStateCollector
 * kind 7): only for a patient managed through a guardian's account, whose cell opens the account
 * switcher; no facts (no patient) give false.
 */
internal fun AuditEvent(facts: Map<String, Boolean>?): Boolean = facts?.get(MANAGED_BY_GUARDIAN) == true
