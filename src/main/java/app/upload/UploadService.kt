package app.upload

import app.auth2.ConnectedApiRepository
import app.auth2.ScanRequestSender
import app.auth2.UploadRepository
import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadItem
import app.di2.KodeinAwareImpl
import app.domain.user.UploadResponse
import app.model.Patient
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

/**
 * The server side of a scan upload, as ScanUploadManager's upload steps call it: the scan's
 * photoset is created first (startScan), then each step's photos are sent (uploadFile).
 */
class UploadService(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein
    private val connectedApi: ConnectedApiRepository = kodein.instance()
    private val uploads: UploadRepository = kodein.instance()

    /**
     * Creates the scan's photoset with the credentials of the patient's account. A failed request
     * comes back as a Failure value, not thrown.
     */
    suspend fun startScan(scan: Scan): UploadResponse =
        connectedApi.executeRequest(scan.patient.backingAccount.kind) { auth ->
            ScanRequestSender(scan, connectedApi)(auth)
            Unit
        }

    /** Sends one step's photos; the pair is the stored file name and id the server gives back. */
    suspend fun uploadFile(patient: Patient, scan: Scan, step: ScanTask, item: UploadItem): Pair<String, Int> =
        uploads.uploadFile(patient, scan, step, item)
}
