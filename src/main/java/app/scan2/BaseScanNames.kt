package app.scan2

import app.analytics2.AnalyticsTracker
import app.capture.Scan
import app.capture.ScanTask
import app.capture.ScanType
import app.storage.RequestHolderImpl
import app.storage.ScanRecord
import app.tooth.support.ToothViewActions
import app.ui3.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/*
 * The scan record's members under the names BaseScanPresenter calls them by.
 */

/** The scan the record is about: ScanRecord.getScan(). */
fun ScanRecord.scan(): Scan = getScan()

/** The step the record is at: ScanRecord.getRecord(). */
fun ScanRecord.mode(): ScanTask = getRecord()

/** The scan a retake is made from. */
val RequestHolderImpl.source: Scan
    get() = scan

fun Scan.isExpired(): Boolean = isExpired

fun Scan.hasPendingStep(): Boolean = hasPendingStep

/** The step's code (its title, e.g. "front" or "front-in"). */
fun ScanTask.code(): String = title

val ScanTask.type: ScanType
    get() = scanType

/** The parameters every analytics event carries: AnalyticsTracker.baseEventParams(). */
fun AnalyticsTracker.commonProperties(): Map<String, String> = baseEventParams()

/** A retake is tracked as the scan resuming. */
fun ToothViewActions.trackRetakeStarted(scan: Scan) = trackScanResumed(scan)

fun ToothViewActions.trackScanCompleted(scan: Scan) = trackScanFinished(scan)

/** A scan event with its name and optional step properties: trackEventWithParams. */
@Suppress("UNCHECKED_CAST")
fun ToothViewActions.trackScanEvent(name: String, scan: Scan, params: HashMap<String, Any?>?) =
    trackEventWithParams(name, scan, (params ?: HashMap<String, Any?>()) as HashMap<String, Any>)

/** Runs [block] in the screen's scope (BaseActivity2.collectFlow: cancelled with the activity). */
fun BaseActivity2.launch(block: suspend CoroutineScope.() -> Unit): Job = collectFlow(block)

/** Once a scan starts, the reminders shown for it are cleared: AlarmScheduler.clearAll(). */
fun app.domain.user.AlarmScheduler.cancelReminders() = clearAll()

/** A dialog with a spinning progress: DialogBuilder.progressVisible. */
var ui.widgets.DialogBuilder.indeterminate: Boolean
    get() = progressVisible
    set(value) {
        progressVisible = value
    }

fun ui.widgets.DialogBuilder.build(): dialogs.DialogHandle = createDialog()

/** Runs [block] in the screen's scope right away (as launch: BaseActivity2.collectFlow). */
fun BaseActivity2.launchImmediate(block: suspend CoroutineScope.() -> Unit): Job = collectFlow(block)

/** The step's key in the scan: its code (title). */
fun ScanTask.key(): String = title

/** Whether the scan's step under [key] waits as a PENDING upload (as Scan.hasPendingStep, for one step). */
fun Scan.isPending(key: String): Boolean =
    steps.any { it.title == key && it.uploadItem?.status == app.capture.UploadStatus.PENDING }

/** The activity's scan is under way (ScanLibActivity.scanStarted: onPause then keeps the presenter). */
var com.h43.jalrarix.ui.scan.ScanLibActivity.isScanReady: Boolean
    get() = scanStarted
    set(value) {
        scanStarted = value
    }

/** Posts to the activity's main thread through its window's view. */
val com.h43.jalrarix.ui.scan.ScanLibActivity.scanRunner: android.view.View
    get() = window.decorView

/** Starts the capture of [scan] on the activity: it becomes currentScan and startScan runs. */
fun com.h43.jalrarix.ui.scan.ScanLibActivity.launchScan(scan: app.dental.Scan) {
    currentScan = scan
    startScan()
}

/*
 * The scan storage is the bound StorageConfig, an AccountSyncManager (RepositoryFactoryFunction kind 3):
 * its capture calls under the names BaseScanPresenter uses.
 */

/** Stores the patient's scan process version: AccountSyncManager.setScanVersion. */
suspend fun app.sync.AccountSyncManager.prepareCapture(
    identity: app.model.PatientIdentity,
    version: app.capture.ProtocolVersion,
    sync: Boolean,
) = setScanVersion(identity, version, sync)

/** Stores the patient's scan type, capture settings and version: AccountSyncManager.saveScanDevice. */
suspend fun app.sync.AccountSyncManager.registerCapture(
    identity: app.model.PatientIdentity,
    kind: ScanType?,
    config: app.capture.ScanModeConfig?,
    version: app.capture.ProtocolVersion,
) {
    // A patient with no scan type (no photo mode and no scan mode config) has nothing to register.
    saveScanDevice(identity, kind ?: return, config, version)
}

/** The patient the scan screen is for (BaseDentalActivity.getPatientIdentity). */
fun com.h43.jalrarix.ui.scan.ScanLibActivity.patientIdentity(): app.model.PatientIdentity = getPatientIdentity()

/** Opens the home screen of the patient [identity] (its default tab). */
fun com.h43.jalrarix.ui.home.HomeActivity.Companion.start(context: android.content.Context, identity: app.model.PatientIdentity) {
    val intent = android.content.Intent(context, com.h43.jalrarix.ui.home.HomeActivity::class.java)
    app.args.BundleArgs.put(intent, identity)
    context.startActivity(intent)
}
