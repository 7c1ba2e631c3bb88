package app.upload

import app.auth2.ConnectedApiRepository
import app.auth2.ScanRequestSender
import app.auth2.UploadRepository
import app.auth2.toAuth
import app.domain.user.UploadResponse
import com.h43.jalrarix.net.UploadFacade
import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadItem
import app.di2.KodeinAwareImpl
import app.model.Patient
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

/**
 * The server side of a scan upload, as ScanUploadManager's upload steps call it (the "api" of
 * StepUploader.kt and ScanStartTask.kt): the photoset is created first (ScanRequestSender's
 * request), then each step's photos are sent through the upload repository.
 */
class UploadService(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein
    private val uploads: UploadRepository = kodein.instance()
    private val uploadFacade: UploadFacade = kodein.instance()

    /**
     * Creates the scan's photoset on the server with its patient's session (refreshed first when
     * stale). A failure comes back in the response (ApiFailure), not thrown.
     */
    suspend fun startScan(scan: Scan): UploadResponse {
        // The same repository the step uploads go through (UploadRepository.uploadFile).
        val repository = uploadFacade as ConnectedApiRepository
        return repository.executeRequest(scan.patient.backingAccount.toAuth()) { auth ->
            ScanRequestSender(scan, repository)(auth)
        }
    }

    /** Sends one step's photos; the pair is the stored file name and id the server gives back. */
    suspend fun uploadFile(patient: Patient, scan: Scan, step: ScanTask, item: UploadItem): Pair<String, Int> =
        uploads.uploadFile(patient, scan, step, item)
}
