package app.scan2

import app.account.ScanLocalRepository
import app.capture.Box
import app.capture.BoxCaptured
import app.capture.Hybrid
import app.capture.HybridCaptured
import app.capture.Photo
import app.capture.PhotoCaptured
import app.capture.ScanTask
import app.capture.UploadItem
import app.dental.ReviewItem
import app.model.PatientIdentity
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.instance

/*
 * In the scan screen's package, as BaseScanNames.kt's capture calls: BaseScanPresenter calls it
 * without an import.
 */

/**
 * The captured file of one scan step, as the scan screen hands it over (BaseScanPresenter's
 * results): the step of the patient's current scan whose code is the reviewed item's step code
 * takes [upload] as its capture, and the scan is stored again. The patient's UploadStateMachine
 * reads the stored scan and uploads the step.
 */
suspend fun AccountSyncManager.addUpload(identity: PatientIdentity, item: ReviewItem, upload: UploadItem) {
    val scans: ScanLocalRepository = instance()
    val scan = scans.findScan(identity) ?: return
    // A step's code is its title; the reviewed item names its step by its text.
    val code = item.getText()
    scans.updateScan(scan.copy(steps = scan.steps.map { if (it.title == code) it.withCapture(upload) else it }))
}

// Each kind of step keeps its own capture class; all three carry the same five values.
private fun ScanTask.withCapture(upload: UploadItem): ScanTask = when (this) {
    is Photo -> copy(capture = PhotoCaptured(upload.date, upload.name, upload.file, upload.size, upload.status))
    is Box -> copy(capture = BoxCaptured(upload.date, upload.name, upload.file, upload.size, upload.status))
    is Hybrid -> copy(capture = HybridCaptured(upload.date, upload.name, upload.file, upload.size, upload.status))
    else -> this
}
