/*
 * Runs a dental scan from the first status received to the end of the activity. The first
 * StepState sent to onStatusChanged becomes the presenter's record, and startScan turns it into a
 * Scan that the ScanLibActivity launches. Capture callbacks then track analytics, save each step's
 * frames and metadata as an upload, and prepare uploads once capture finishes. Release and
 * state-change callbacks either reconnect through syncCapture or end the scan via finishScan,
 * which may route to the home screen or a video. Most callbacks do nothing until a record is set,
 * and nothing after finishScan starts an upload.
 */
package app.scan2

import app.tooth.support.ToothViewActions
import app.ui3.BaseActivity2
import app.domain.user.AlarmScheduler
import app.analytics2.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.milestone.TransferEvent
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.scan.ScanLibActivity
import com.h43.jalrarix.ui.video.VideoActivity
import devices.CaptureDevice
import ui.widgets.DialogBuilder
import errors.UnexpectedStatusException
import app.di.MainTab
import app.args.BundleArgs
import player.VideoPlayerIntents
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.github.salomonbrys.kodein.instance
import app.model.PatientIdentity
import app.model.Product
import presentation.ConnectedPatientPresenter
import util.ResourceHelper
import app.callback.ResultCallback
import app.util3.AnalyticsEvent
import app.storage.Completed

import app.storage.FileStore
import app.storage.RequestHolder
import app.storage.RequestHolderImpl
import app.storage.ScanListener
import app.storage.ScanRecord
import app.storage.StepState
import app.storage.StorageConfig
import app.dental.AppMetadata
import app.dental.ApplianceType
import app.dental.Appliances
import app.dental.Treatment
import scanlib.CaptureCancelledEvent
import scanlib.CaptureCompletedEvent
import scanlib.CaptureFinishedEvent
import scanlib.CaptureStartedEvent
import scanlib.CaptureStep
import scanlib.CaptureStepEvent
import scanlib.CaptureWarningEvent
import app.dental.OtherTreatment
import scanlib.OpenHelpEvent
import app.dental.ReviewItem
import app.dental.Scan
import app.dental.ScanConfiguration
import app.dental.Patient
import app.capture.BoxCaptured
import app.capture.HybridCaptured
import scans.MetadataScanUpload
import app.capture.ProtocolVersion
import app.capture.ScanTask
import app.capture.ScanType
import scans.ScanUpload
import app.capture.UploadItem
import app.capture.UploadStatus
import scanstore.DentalScanController
import app.sync.AccountSyncManager as ScanStorage
import app.sync.ScanStore
import app.di.Selectable
import app.dispatch6.ScanStepConverter
import app.analytics.client.AnalyticsClient
import app.scan.ui3.IntHasher

/**
 * Base presenter for scan screens; subclasses say whether the scan is a demo and what happens on
 * completion, and its scope is always cast to ScanLibActivity or BaseActivity2.
 */
abstract class BaseScanPresenter(
    parentView: Selectable,
    patientIdentity: PatientIdentity
) : ConnectedPatientPresenter(parentView, patientIdentity), ResultCallback {
    val sdkVersion: String = "7.36.1.1313"
    /**
     * Set once by the first handled status in onStatusChanged and never replaced; while null,
     * startScan, onStatusReceived, onItemsLoaded, recoverScanIfNeeded and startUploadIfNeeded
     * return early, and onResultsReceived throws.
     */
    private var currentState: ScanRecord? = null
    private val scanRecorder: ToothViewActions = kodein.instance()
    private val scanUploader: AlarmScheduler = kodein.instance()
    private val scanProcessor: StorageConfig = kodein.instance()
    private val scanController: DentalScanController = kodein.instance()
    private val analyticsTracker: AnalyticsTracker = kodein.instance()
    /**
     * Set by onStart2 and onStateChanged; while it is still false, recoverScanIfNeeded treats a
     * release as an interrupted scan.
     */
    @JvmField protected var scanStarted = false

    // Capture state, stored as ordinal + 1
    private var currentStep = 1
    /**
     * Set only by finishScan; after that, startUploadIfNeeded never prepares an upload.
     */
    private var isFinished = false
    private val fileStorage: FileStore = kodein.instance()

    abstract fun isDemoScan(): Boolean

    /** The patient the scan is for; the scan repositories take it (callers name it identity or scan). */
    val identity: PatientIdentity
        get() = patientIdentity
    /**
     * Same value as identity under another name; both return the constructor's patientIdentity.
     */
    val scan: PatientIdentity
        get() = patientIdentity

    /** The screen the presenter serves (its component). */
    @JvmField
    val screen: app.di.Component = scope

    private val scanNotifier: ScanStore = kodein.instance()

    /**
     * Saves the frames, then attaches metadata. With two or more files, each file that exists is
     * zipped into one archive in the scan directory, named from the step code, and the archive is
     * used only if it ends up on disk. With fewer files, the first one is used. The upload is
     * PENDING when the scan marks the step key as pending, otherwise TO_UPLOAD.
     */
    private suspend fun buildUploadWithMetadata(
        frames: List<*>,
        record: ScanRecord,
        step: ScanTask,
        metadataFiles: List<File>
    ): MetadataScanUpload {
        val imagePath = (fileStorage as FileStore).saveFrames(record.scan(), step, frames)
        val imageSize = File(imagePath).length()
        val metadataFile: File?
        if (metadataFiles.size > 1) {
            // Several metadata files are bundled into a single archive
            val store = fileStorage as FileStore
            val archivePath = store.scanDirPath(record.scan()) +
                String.format("%s-metadata-scanassist-v2.zip", step.code())
            ZipOutputStream(FileOutputStream(archivePath)).use { zip ->
                for (file in metadataFiles.filter { it.exists() }) {
                    zip.putNextEntry(ZipEntry(file.name))
                    BufferedInputStream(FileInputStream(file), 8192).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            val archive = File(archivePath)
            metadataFile = if (archive.exists()) archive else null
        } else {
            metadataFile = metadataFiles.firstOrNull() as File
        }
        val status = if (record.scan().isPending(step.key())) UploadStatus.PENDING else UploadStatus.TO_UPLOAD
        return MetadataScanUpload(Date(), imagePath, metadataFile, imageSize, status)
    }

    /**
     * Version1 variant: saves the frames and attaches only the first metadata file, with the same
     * pending rule as the metadata upload.
     */
    private suspend fun buildUpload(
        frames: List<*>,
        record: ScanRecord,
        step: ScanTask,
        metadataFiles: List<File>
    ): ScanUpload {
        val imagePath = (fileStorage as FileStore).saveFrames(record.scan(), step, frames)
        val imageSize = File(imagePath).length()
        val status = if (record.scan().isPending(step.key())) UploadStatus.PENDING else UploadStatus.TO_UPLOAD
        return ScanUpload(Date(), imagePath, metadataFiles.firstOrNull() as File, imageSize, status)
    }

    /**
     * Re-registers the capture with storage when monitoring is available; with none it returns
     * without doing anything. Both calls use protocol Version1, and the prepare flag is the
     * inverse of the monitoring status being active.
     */
    private suspend fun syncCapture() {
        val monitoring = fetchMonitoring() ?: return
        val version = ProtocolVersion.Version1
        (scanProcessor as ScanStorage).prepareCapture(identity, version, !monitoring.status.isActive())
        (scanProcessor as ScanStorage).registerCapture(
            identity,
            monitoring.scanType(),
            monitoring.captureSettings,
            version
        )
    }

    /**
     * Builds the scan from the record and launches it on the activity's runner. It then cancels
     * reminders and sends start analytics.
     */
    fun startScan() {
        val record = currentState ?: return

        val isIncremental = record is RequestHolderImpl

        // Incremental records get 3, which onStart2 ignores; others get 2, so the first onStart2
        // resumes the listener.
        currentStep = if (isIncremental) 3 else 2

        val currentDate = record.scan()
        val steps = ScanStepConverter.toSdkSteps(currentDate.steps, true)
        val localPath = (fileStorage as FileStore).scanDirPath(currentDate)
        val monitoring = currentDate.monitoring
        val product = monitoring.subscription?.product
        val captureConfig = currentDate.captureConfig
        // Hand-held photo light scans that contain box or hybrid steps
        val handPhotoLight = product == Product.PHOTO_LIGHT &&
            captureConfig?.device == CaptureDevice.Hand &&
            !monitoring.isTrial() &&
            currentDate.steps.any { it is app.capture.Box || it is app.capture.Hybrid }
        // A missing capture config counts as version 0, so it is not single-device.
        val singleDevice = (captureConfig?.deviceVersion ?: 0) == 1
        // The guide is hidden only for hand-held PHOTO_LIGHT scans outside a trial that include a
        // box or hybrid step.
        val showGuide = !handPhotoLight
        val showIntro = !currentDate.skipIntro
        val demoScan = isDemoScan()
        val scanboxPro = captureConfig?.device == CaptureDevice.ScanboxPro
        val autoCapture = monitoring.isAutoCapture()
        // Maps the trigger mode ordinal 0, 1 or 2 to Auto, Always or Never; any other ordinal
        // throws.
        val triggerMode = when (IntHasher.ordinal(monitoring.triggerMode)) {
            0 -> TransferEvent.Auto
            1 -> TransferEvent.Always
            2 -> TransferEvent.Never
            else -> throw NoWhenBranchMatchedException()
        }
        val options = ScanConfiguration(
            1, true, singleDevice, showGuide, showIntro, demoScan, scanboxPro, autoCapture, "b", triggerMode, true
        )
        val subscription = monitoring.subscription
        // The first matching case wins. Aligner comes before removable-only, then buccal
        // appliance; with no matching subscription, any step code ending in "-in" still selects
        // Appliances(1).
        val archGuide: Treatment? = when {
            subscription != null && subscription.hasAligner() -> Appliances(1)
            subscription != null && subscription.hasRemovableOnly() -> Appliances(2)
            subscription != null && subscription.hasBuccalAppliance() -> app.dental.Braces.INSTANCE
            currentDate.steps.any { it.code().endsWith("-in") } -> Appliances(1)
            else -> null
        }
        // Device ordinals 0 to 3 pick an accessory; ordinal 4 or a missing device leaves None, and
        // other ordinals throw.
        var accessory = ApplianceType.None
        val device = captureConfig?.device
        if (device != null) {
            when (device.ordinal) {
                0 -> accessory = ApplianceType.ScanboxPro
                1 -> accessory = ApplianceType.Scanbox
                2 -> accessory = ApplianceType.CheekRetractor
                3 -> accessory = ApplianceType.Hands
                4 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val configuration = Patient(archGuide, null, accessory, monitoring.debugMode)
        val scan = Scan(steps, configuration, localPath, options, AppMetadata(sdkVersion))
        val view = scope as ScanLibActivity
        view.currentScan = scan
        view.isScanReady = true
        // The scan is stored and marked ready on the activity before launch, and launchScan runs
        // later on the runner rather than inside this call.
        view.scanRunner.post { view.launchScan(scan) }
        scanUploader.cancelReminders()

        val demo = isDemoScan()
        val tags = record.scan().tags
        val scanType = record.mode().type
        val deviceName = record.scan().monitoring.captureSettings?.device?.name ?: "N/A"
        val eventName = if (demo) "start_demo_scan" else "start_scan"
        // The debug property joins the tags and adds the scan type and device; for example, tags a
        // and b give "[a,b] - <type> <device>", with "N/A" when no device is set.
        val properties = analyticsTracker.commonProperties() + (
            arrayOf(
                Pair("debug", "[${tags.joinToString(",")}] - ${scanType.name} $deviceName"),
                Pair("category", "scan_lifecycle")
            )
        )
        AnalyticsClient.track(eventName, properties)
        // RequestHolder records are tracked as retakes; all others as new scans.
        if (record is RequestHolder) {
            scanRecorder.trackRetakeStarted(record.scan())
        } else {
            scanRecorder.trackScanStarted(record.scan())
        }
    }

    /**
     * The first record or request holder is kept, and later ones are ignored. Completed and
     * unexpected statuses are always handled.
     */
    fun onStatusChanged(status: StepState) {
        // RequestHolderImpl is a ScanRecord, since currentState holds one, so its branch must come
        // before the ScanRecord branch or that branch would take it.
        when (status) {
            is RequestHolderImpl -> {
                if (currentState != null) {
                    return
                }

                val source = status.source
                // The request is rebuilt around the source's last step only.
                currentState = RequestHolderImpl(source, source.steps.last())

                startScan()
            }
            is ScanRecord -> {
                if (currentState != null) {
                    return
                }

                currentState = status

                // An expired scan, or one with a pending step, is not started; it goes home the
                // non-direct way instead.
                if (!status.scan().isExpired() && !status.scan().hasPendingStep()) {
                    startScan()
                } else {
                    finishScan(true, isDirect = false)
                }
            }
            is Completed -> {
                scanRecorder.trackScanCompleted(status.scan)
                onScanCompleted()
            }
            else -> {
                presenter.log("received status: ${status} while current was: ${currentState}")
                presenter.logError(UnexpectedStatusException())
                finishScan(true, isDirect = false)
            }
        }
    }

    lateinit var captureListener: ScanListener

    /**
     * Relies on currentStep as set by startScan. At 2, the listener is resumed and the step moves
     * to 4, so every later onStart2 calls onStarted. Steps 1 and 3 do nothing.
     */
    override fun onStart2() {
        scanStarted = true
        analyticsTracker.trackScanEnd(isDemoScan(), true)
        when (currentStep) {
            1 -> {}
            2 -> {
                captureListener.onResumed()
                currentStep = 4
            }
            3 -> {}
            else -> {
                captureListener.onStarted()
            }
        }
    }

    abstract fun onScanCompleted()

    /**
     * Only acts when the scan never started and a record exists; Version2 upload items are exempt.
     * Otherwise it reports the interruption and finishes the listener. Then onStateChanged(0,
     * true) finishes the scan without navigating home, because the silent flag becomes
     * navigateHome = false.
     */
    open fun recoverScanIfNeeded() {
        if (!scanStarted) {
            val record = currentState ?: return

            if (record.mode() !is UploadItem ||
              record.scan().scanProcessVersion != ProtocolVersion.Version2) {
                scanRecorder.trackScanInterrupted(record.scan())

                captureListener.onFinished()

                onStateChanged(0, true)
            }
        }
    }

    /**
     * Always finishes the activity. Before that, it may open home, unless the intent says it came
     * from the practice app, and may play a video.
     */
    open fun finishScan(navigateHome: Boolean, isDirect: Boolean) {
        isFinished = true
        val currentActivity = scope as ScanLibActivity
        if (navigateHome && !currentActivity.intent.getBooleanExtra("isFromPracticeApp", false)) {
            // Direct finishes open HomeActivity with extras aimed at the upload screen; non-direct
            // ones use the plain home start.
            if (isDirect) {
                val identity = currentActivity.patientIdentity()
                // Back to the home below (onNewIntent): its Journal page and the upload screen.
                val configureIntent = app.ui3.IntentExtrasAction(true, app.home.HomeLaunchExtras.GO_TO_UPLOAD_SCREEN, 1)
                val homeIntent = Intent(currentActivity, HomeActivity::class.java)
                BundleArgs.put(homeIntent, identity)
                configureIntent(homeIntent)
                currentActivity.startActivity(homeIntent)
            } else {
                HomeActivity.start(currentActivity, currentActivity.patientIdentity())
            }
        }
        // The video plays only on direct finishes when the intent asks for it, and only if the
        // resource resolves to a non-zero id.
        if (currentActivity.intent.getBooleanExtra("showVideoAfterFirstScan", false) && isDirect) {
            val resId = ResourceHelper.resolveResourceId(currentActivity.resources, 2130903040)
            val videoUri = if (resId != 0) {
                Uri.parse(
                  "android.resource://" + currentActivity.packageName + "/" + resId
                )
            } else null
            val intent = videoUri?.let {
                VideoPlayerIntents.createIntent(currentActivity, it, true, true, false)
            }
            if (intent != null) {
                currentActivity.startActivity(intent)
            }
        }
        currentActivity.finish()
    }

    /**
     * Handles only the four capture event types for analytics, adding the step name and any
     * warning for step events. An OpenHelpEvent opens its target instead; all other events are
     * dropped.
     */
    override fun onStatusReceived(event: AnalyticsEvent) {
        val record = currentState ?: return
        val tracked = event is CaptureStartedEvent ||
            event is CaptureCompletedEvent ||
            event is CaptureCancelledEvent ||
            event is CaptureWarningEvent
        val view = scope
        if (tracked) {
            val stepEvent = event as? CaptureStepEvent
            val properties: HashMap<String, Any?>? = if (stepEvent != null) {
                val values = HashMap<String, Any?>()
                values["step"] = stepEvent.stepName()
                val warningEvent = stepEvent as? CaptureWarningEvent
                if (warningEvent != null) {
                    values["warning"] = warningEvent.warning
                }
                values
            } else null
            scanRecorder.trackScanEvent(event.name, record.scan(), properties)
            // Upload preparation is reached only for an event that is both in the tracked set and
            // a CaptureFinishedEvent.
            if (event is CaptureFinishedEvent) {
                (view as BaseActivity2).launch {
                    startUploadIfNeeded()
                }
            }
        } else if (event is OpenHelpEvent) {
            val activity = view as ScanLibActivity
            activity.navigator().open(activity, event.target)
        }
    }

    override fun onError(throwable: Throwable) {
        // Cancellation is treated as normal teardown, with no log or toast.
        if (throwable is CancellationException) {
            return
        }
        presenter.log("An error happened during the scan...")
        presenter.logError(throwable)
        val message = "Error during scan: ${throwable.localizedMessage}"
        val view = scope as ScanLibActivity
        Toast.makeText(view, message, Toast.LENGTH_SHORT).show()
    }

    @JvmSuppressWildcards
    override fun onResultsReceived(
        item: ReviewItem,
        frames: List<*>,
        metadataFiles: List<File>
    ) {
        // Needs a record, and a step whose code matches the item; otherwise this throws before
        // anything is launched.
        val originalInstance = currentState!!
        val currentDate = originalInstance.scan()

        val currentStep = currentDate.steps.first { it.code() == item.stepCode() }

        val view = scope as BaseActivity2

        // The upload is built and stored off the callback. Version2 scans bundle all metadata
        // files; other versions keep only the first.
        view.launch {
            val upload = if (currentDate.scanProcessVersion == ProtocolVersion.Version2) {
                buildUploadWithMetadata(frames, originalInstance, currentStep, metadataFiles)
            } else {
                buildUpload(frames, originalInstance, currentStep, metadataFiles)
            }
            (scanProcessor as ScanStorage).addUpload(identity, item, upload)
        }
    }

    /**
     * Passes on the record's own steps whose SDK form appears in the loaded list, keeping the
     * record's order rather than the list's.
     */
    override fun onItemsLoaded(p1: ArrayList<CaptureStep>) {
        val record = currentState ?: return
        val date = record.scan() ?: return
        val items = date.steps ?: return

        val newSteps: MutableList<ScanTask> = mutableListOf()
        for (q in items) {
            if (ScanStepConverter.toSdkStep(q) in p1) {
                newSteps.add(q)
            }
        }
        captureListener.onItemsLoaded(ArrayList(newSteps))
    }

    /**
     * Prepares uploads only while not finished, for non-retake records, when the first step
     * without a result is PHOTO or HYBRID.
     */
    open fun startUploadIfNeeded() {
        if (isFinished) return
        val record: ScanRecord = currentState ?: return
        if (record is RequestHolder) { return }

        val metadata = record.scan().findFirstWithoutResult()
        if (metadata?.type != ScanType.PHOTO) {
            val first = record.scan().findFirstWithoutResult()
            if (first?.type != ScanType.HYBRID) { return }
        }
        scanController.prepare(record.scan())
    }

    /**
     * Marks the scan as started and ends analytics. Reason 0 finishes at once, going home unless
     * silent. Other reasons go through the mapping table: 1 shows a non-cancelable connecting
     * dialog and re-syncs the capture, -1 finishes like reason 0, and any other value does
     * nothing.
     */
    override fun onStateChanged(reason: Int, silent: Boolean) {
        scanStarted = true
        val demoScan = isDemoScan()
        analyticsTracker.trackScanEnd(demoScan, false)
        val state: Int
        state = if (reason == 0) -1 else ScanStateMap.`$EnumSwitchMapping$0`[IntHasher.ordinal(reason)]
        if (state != -1) {
            if (state != 1) {
                return
            }
            val context = scope as ScanLibActivity
            val dialog = DialogBuilder(context)
            dialog.indeterminate = true
            dialog.messageRes = R.string.scan_modal_connecting
            dialog.cancelable = false
            val progressDialog = dialog.build()
            context.progressDialog = progressDialog
            progressDialog.show()
            (scope as BaseActivity2).launchImmediate {
                syncCapture()
            }
            return
        }
        finishScan(!silent, false)
    }

    /**
     * Recovery runs on the activity's coroutine rather than inside the release callback; the
     * throwable is not used.
     */
    override fun onReleased(throwable: Throwable?) {
        val view = scope as BaseActivity2
        view.launch {
            recoverScanIfNeeded()
        }
    }
}
