package app.scan2

import app.capture.Scan
import app.capture.ScanCapture
import app.capture.UploadStep
import app.util.newPhotosetId
import java.util.Date
import app.capture.ScanModeConfig
import app.capture.UploadItem
import app.capture.Box
import app.capture.BoxCaptured
import app.capture.Hybrid
import app.capture.HybridCaptured
import app.capture.Photo
import app.capture.PhotoCaptured
import app.capture.ScanTask
import app.dental.ReviewItem
import app.model.Monitoring
import app.model.Patient
import app.model.Patient3
import app.model.PatientIdentity
import app.account.ScanLocalRepository
import app.account.scanWrites
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.instance
import devices.CaptureDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import presentation.ConnectedPatientPresenter

/*
 * The monitored patient of a scan and its capture settings under the names BaseScanPresenter
 * reads them by. The scan's "monitoring" is the patient the scan belongs to (Scan.patient, the
 * record fetchMonitoring reads again): its monitoring (product, appliances), its scan settings and
 * its account.
 */

/** The patient the scan belongs to, with the monitoring the practice set up for it. */
val Scan.monitoring: Patient
    get() = patient

/** The capture settings of the scan (its scan mode config: equipment and assistance). */
val Scan.captureConfig: ScanModeConfig?
    get() = scanModeConfig

/** The scan runs without the spoken introduction in advanced (video) mode. */
val Scan.skipIntro: Boolean
    get() = advancedVideoMode

/** The codes of the scan's steps (e.g. "front", "front-in"), as the start event's debug text lists them. */
val Scan.tags: List<String>
    get() = stepIds

/** The patient's monitoring: the product and appliances the practice subscribed it to. */
val Patient.subscription: Monitoring?
    get() = monitoring

/**
 * A monitoring that has not gone live yet (Monitoring.isGoLive, sent by the server with the
 * patient's monitoring and stored as monitoring_is_go_live) is a trial; a patient without
 * monitoring is not.
 */
fun Patient.isTrial(): Boolean = monitoring?.isGoLive == false

/** 3D capture is offered to a patient on the new scan protocol (patient and practice on Version2). */
fun Patient.isAutoCapture(): Boolean = isScanVersion2()

/** When the teeth preview shows during the scan (teeth_preview_visibility; ordinal + 1, 0 for none). */
val Patient.triggerMode: Int
    get() = teethPreviewVisibility

/** The patient's scans are taken with the ScanboxPro adapter. */
val Patient.debugMode: Boolean
    get() = hasAdapter

/** The patient's scan settings (equipment and assistance). */
val Patient.captureSettings: ScanModeConfig?
    get() = scanModeConfig

/** The account the patient is reached through; its isActive() tells whether it is active. */
val Patient.status: Patient3
    get() = backingAccount

/** The device the scan is taken with: the equipment under the capture library's name. */
val ScanModeConfig.device: CaptureDevice
    get() = CaptureDevice.valueOf(equipment.name)

/** The assistance of the settings: 1 Mirror, 2 NoMirror, 3 None. */
val ScanModeConfig.deviceVersion: Int
    get() = assistance

/** The stored record of the presenter's patient, read again (AccountSyncManager.fetchRecord). */
suspend fun ConnectedPatientPresenter.fetchMonitoring(): Patient? =
    (accountSyncManager as AccountSyncManager).fetchRecord(patientIdentity)

/**
 * Keeps the captured [upload] of the step [item] names on the patient's stored scan: the step of
 * the same code gets it as its capture (in the capture type of the step's kind), and the scan is
 * written back, which the patient's upload machine observes. The scan's first capture also starts
 * its upload progress (not started, the upload machine reads a captured scan without one as not
 * sane) and gives it a photoset id when the planning named none. Nothing is kept when the patient
 * has no stored scan or no step of that code.
 */
suspend fun AccountSyncManager.addUpload(identity: PatientIdentity, item: ReviewItem, upload: UploadItem) {
    val repository: ScanLocalRepository = kodein.instance()
    scanWrites.withLock {
        val scan = withContext(Dispatchers.IO) { repository.findScan(identity) } ?: return
        val code = item.stepCode()
        if (scan.steps.none { it.title == code }) return
        val steps = scan.steps.map { if (it.title == code) it.withUpload(upload) else it }
        val capture = scan.capture ?: ScanCapture(Date(), 0L, null, UploadStep.NOT_STARTED)
        repository.updateScan(scan.copy(steps = steps, capture = capture, photosetId = scan.photosetId ?: newPhotosetId()))
    }
}

private fun ScanTask.withUpload(upload: UploadItem): ScanTask = when (this) {
    is Photo -> copy(capture = PhotoCaptured(upload.date, upload.name, upload.file, upload.size, upload.status))
    is Box -> copy(capture = BoxCaptured(upload.date, upload.name, upload.file, upload.size, upload.status))
    is Hybrid -> copy(capture = HybridCaptured(upload.date, upload.name, upload.file, upload.size, upload.status))
    else -> this
}
