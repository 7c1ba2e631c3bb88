/*
 * Merges fetched scan data into the stored patient row, and turns server lookups into result
 * values. The apply methods return without effect when no stored patient matches. They save scans
 * and items before the updated record. The request methods map a missing value to Maintenance,
 * Logout or Failure, checking maintenance before unauthorized.
 */
package app.sync

import app.storage.CancelResult as RequestResult
import business.VerificationFailure
import business.VerificationLogout
import business.VerificationMaintenance
import business.VerificationResult
import business.VerificationSuccess
import app.domain.user.Failure as ApiFailure
import app.domain.user.UploadResponse as ApiResult
import app.domain.user.Success as ApiSuccess
import app.domain.user.ServiceUnavailableError as MaintenanceException
import app.domain.user.PreviousScan
import app.storage.ScanRecord
import app.domain.user.UnauthorizedError as UnauthorizedException
import app.model.Patient3 as Account
import app.model.Patient
import app.model.PatientIdentity as PatientKey
import com.github.salomonbrys.kodein.instance
import model.ScanSummary
import model.TreatmentStatus
import persistence.ItemStore
import java.util.Date

/**
 * Members of AccountSyncManager that nothing calls, written against a patient model no file holds
 * (ScanSummary, TreatmentStatus, ItemStore, typed values read out of the non-generic UploadResponse,
 * UploadFacade calls no file declares). Moved out of it unchanged; left out of the build.
 */
class DetachedAccountSyncManager {

    private val patientStore: ItemStore = kodein.instance()

    /**
     * Marks the stored patient as having pending changes and sets the sync and scan-update times
     * to now.
     */
    suspend fun applyScanUpdate(
        patient: Patient,
        summary: ScanSummary,
        scans: List<PreviousScan>,
        status: TreatmentStatus
    ) {
        val existing = localStore.fetch().firstOrNull { it.isSame(patient) } ?: return
        // Keeps scans published after the stored scan-update time. When no time is stored, the
        // cutoff is the current moment.
        val newScans = scans.filter {
            it.publishedAt > (existing.scansUpdatedAt?.time ?: System.currentTimeMillis())
        }
        val unseen = newScans.count { it.isUnseen }
        val added = summary.items?.count { it.isAdded } ?: 0
        val removed = summary.items?.count { it.isRemoved } ?: 0
        // Stored count plus added plus unseen minus removed. For example, 4 + 2 + 1 - 3 gives 4.
        // The total is null, and so saved as 0, when the fetched patient has no last scan date.
        val total = ((existing.practice?.count ?: 0) + added + unseen - removed)
            .takeIf { patient.lastScanDate != null }
        val updatedSummary = summary.copy(count = total ?: 0)
        val monitoring = patient.monitoring ?: existing.monitoring
        // Uses now when the summary lists items. Otherwise it uses the fetched date, and now when
        // that is null too.
        val lastScanDate = if (!summary.items.isNullOrEmpty()) Date() else patient.lastScanDate ?: Date()
        val updated = existing.copy(
            monitoring = monitoring,
            practice = updatedSummary,
            treatmentStatus = status,
            hasPendingChanges = true,
            lastScanDate = lastScanDate,
            scanWindowStart = patient.scanWindowStart,
            scanWindowEnd = patient.scanWindowEnd,
            scanFrequency = patient.scanFrequency,
            syncedAt = Date(),
            scansUpdatedAt = Date()
        )
        scanStore.saveScans(existing, scans)
        patientStore.saveItems(summary.items)
        saveRecord(updated)
    }

    /**
     * Resets the count to 0. Scans are saved and the scan-update time moves to now only when
     * hasChanges reports a difference.
     */
    suspend fun applyScanRefresh(patient: Patient, summary: ScanSummary, scans: List<PreviousScan>) {
        val existing = localStore.fetch().firstOrNull { it.isSame(patient) } ?: return
        val changed = scanStore.hasChanges(patient, scans)
        val updatedSummary = summary.copy(count = 0)
        val monitoring = patient.monitoring ?: existing.monitoring
        val lastScanDate = if (!summary.items.isNullOrEmpty()) Date() else patient.lastScanDate ?: Date()
        val scansUpdatedAt = if (changed) Date() else patient.scansUpdatedAt
        val updated = existing.copy(
            monitoring = monitoring,
            practice = updatedSummary,
            hasPendingChanges = true,
            lastScanDate = lastScanDate,
            scanWindowStart = patient.scanWindowStart,
            scanWindowEnd = patient.scanWindowEnd,
            scanFrequency = patient.scanFrequency,
            scansUpdatedAt = scansUpdatedAt
        )
        if (changed) {
            scanStore.saveScans(existing, scans)
        }
        patientStore.saveItems(summary.items)
        saveRecord(updated)
    }

    /**
     * Any returned string other than "0" stores a count of 1, so "3" gives 1. When no stored
     * patient is found, nothing is written but Success is still returned.
     */
    suspend fun refreshScanCount(account: Account, id: Int): RequestResult {
        val result = syncExecutor.fetchScanCount(account.host, id)
        val count = result.getOrNull()
            ?: return when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
        val patient = localStore.findPatient(id, account.accountId)
        val updated = patient?.copy(practice = ScanSummary(Date(), null, if (count != "0") 1 else 0))
        if (updated != null) {
            localStore.updatePatient(updated)
        }
        return RequestResult.Success
    }

    suspend fun verifyCode(accountId: Int, patientId: Int, code: String): VerificationResult {
        // When the account is unknown, the result is logout and no request is made.
        val account = accountStore.findAccount(accountId) ?: return VerificationLogout
        val result = syncExecutor.verifyCode(account.host, patientId, code)
        val verification = result.getOrNull()
        if (verification != null) return VerificationSuccess(verification)
        return when {
            result is ApiFailure && result.error is MaintenanceException -> VerificationMaintenance
            result is ApiFailure && result.error is UnauthorizedException -> VerificationLogout
            else -> VerificationFailure
        }
    }

    suspend fun fetchPreviousScan(account: Account, id: Int, scanId: Int): RequestResult {
        val result = syncExecutor.fetchPreviousScan(id, account, scanId)
        val record: ScanRecord = result.getOrNull()
            ?: return when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
        // The fetched record is inserted on its own before Success is returned.
        scanStore.insertRecords(listOf(record))
        return RequestResult.Success
    }
}
