package app.viewmodel

import app.auth2.ConnectedApiRepository
import app.auth2.toScan
import app.domain.user.Failure
import app.domain.user.PreviousScanV2
import app.domain.user.ServiceUnavailableError
import app.domain.user.UnauthorizedError
import app.model.Patient3
import app.storage.CancelResult
import app.util3.ImageShadowUtils.singletonMapOf
import app.storage.StorageConfig
import app.sync.AccountSyncManager
import app.sync.ScanStore
import app.sync.insertRecords
import com.github.salomonbrys.kodein.instance

/**
 * The start task of the doctor's scan detail screen (SaveResultLambda): scan [scanId] of patient
 * [patientId] is fetched again with its photos under [doctor]'s session (the request
 * ScanResultContinuation makes) and stored among the published scans, as
 * AccountSyncManager.fetchPreviousScans stores a page of them. The outcome tells maintenance and an ended session apart from other failures, in
 * CancelResult's order that SaveResultLambda reads.
 */
suspend fun StorageConfig.saveResult(doctor: Patient3, patientId: Int, scanId: Int): CancelResult {
    val manager = this as AccountSyncManager
    val repository = manager.syncExecutor as ConnectedApiRepository
    // The scan comes with its extracted and cropped photos, mapped for the doctor's account and
    // the patient, as ScanListLoader maps a page of them.
    val result = repository.executeRequest(doctor.kind) { auth ->
        repository.apiFactory.getApi(auth.env)
            .getScan(singletonMapOf(auth.credentials), scanId, "photos.extracted,photos.cropped")
            .toScan(doctor.accountId, patientId)
    }
    val scan = result.valueOrNull() as PreviousScanV2?
        ?: return when ((result as? Failure)?.error) {
            is ServiceUnavailableError -> CancelResult.Maintenance
            is UnauthorizedError -> CancelResult.Logout
            else -> CancelResult.Failure
        }
    manager.kodein.instance<ScanStore>().insertRecords(listOf(scan))
    return CancelResult.Success
}
