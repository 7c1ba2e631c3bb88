package app.upload

import app.auth2.UploadRepository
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
 * StepUploader.kt): each step's photos are sent through the upload repository. The photoset
 * creation those steps call first (ScanStartTask.kt's startScan, ScanRequestSender's request)
 * is not here yet: ScanRequestSender does not compile (ScanBoxType, JsonEncoder, knownCodes).
 */
class UploadService(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein
    private val uploads: UploadRepository = kodein.instance()

    /** Sends one step's photos; the pair is the stored file name and id the server gives back. */
    suspend fun uploadFile(patient: Patient, scan: Scan, step: ScanTask, item: UploadItem): Pair<String, Int> =
        uploads.uploadFile(patient, scan, step, item)
}
