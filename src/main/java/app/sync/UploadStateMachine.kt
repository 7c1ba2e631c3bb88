package app.sync

import app.capture.Scan
import app.capture.UploadStatus as TaskStatus
import app.capture.UploadStep as UploadStatus
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import app.logging.ClinicLoggerFactory
import app.account.ScanLocalRepository
import app.logging.ClinicLogger
import app.model.Patient
import app.model.PatientIdentity
import app.domain.user.ConflictError as ConflictException
import app.storage.WrappedStorageEntry as CachedFileEntry
import app.storage.EmptyContent
import app.storage.EmptyStorageEntry
import app.storage.FileStore
import app.storage.NextStepRequest
import app.storage.NoStorageEntry
import app.storage.ParentStorageEntry
import app.storage.PendingScan
import app.storage.RequestHolder
import app.storage.ScanRecord
import app.storage.StepState as ScanRequest
import app.storage.CachedFileEntry as ScanStored
import app.storage.Scheduled
import app.storage.StorageEntry
import app.storage.StorageEntryWithInfo
import app.storage.StorageFileEntry
import app.sync.AccountSyncManager as SyncRepository
import app.storage.TempFileEntry
import app.util.newPhotosetId
import app.util.withStepStatus
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.capture.ScanCapture
import app.capture.ScanTask
import app.capture.UploadStep
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock
import java.util.Date
import app.storage.FileEntry
import app.sync.FailureResult as SyncFailed
import app.sync.SyncBusyState as UploadEvent
import app.sync.ScanSourceState as StepUploaded

class UploadStateMachine(
    private val session: PatientIdentity,
    override val kodein: Kodein
) : KodeinAware {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, so both collectors started
     * in init keep running after a handler throws.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())
    private val scanStore: ScanLocalRepository = instance()
    private val fileStore: FileStore = instance()
    private val logger: CrashlyticsWrapper = instance()
    private val tracker: ClinicLogger = ClinicLoggerFactory.create(this)
    private val retryPolicy: AccountManager = instance()
    private val repository: SyncRepository = instance()

    private val status = MutableStateFlow<StorageEntry>(EmptyStorageEntry.EMPTY)
    private val requests = MutableStateFlow<ScanRequest>(EmptyContent)
    // The session patient's current scan, as the local scan store holds it.
    private val current: StateFlow<Scan?> = scanStore.observePatients(session).stateIn(scope, SharingStarted.Eagerly, null)
    private val ScanLocalRepository.currentScan: StateFlow<Scan?> get() = current
    // The two outcomes without data, as the machine posts them.
    private val ScanUploaded: ScanUploaded get() = EmptyResult.INSTANCE
    private val ScanExpired: ScanExpired get() = SyncIdleState.INSTANCE
    // The machine's step state, as the scan store reads it (ScanStore.observe, observeScan).
    val events: MutableStateFlow<ScanRequest> get() = requests
    // The upload status of the current scan (uploading, waiting for the network, paused, ...), as the
    // upload screens and the scan card read it.
    val state: MutableStateFlow<StorageEntry> get() = status
    // The file events of the current scan (uploaded, stored), for the upload screens.
    val fileEvents = MutableSharedFlow<FileEntry>()
    // A file event the machine emits goes to fileEvents; the step state is not touched.
    private suspend fun MutableStateFlow<ScanRequest>.emit(entry: FileEntry) = fileEvents.emit(entry)
    /**
     * With replay = 1 a new subscriber gets the latest tick at once. The extra buffer of 10 lets
     * emit return without suspending while collectors lag.
     */
    private val ticks = MutableSharedFlow<Unit?>(replay = 1, extraBufferCapacity = 10)
    private val uploader = ticks.asSharedFlow()
    @Suppress("UNCHECKED_CAST") internal val ticker get() = ticks as MutableSharedFlow<Any?> // the ticks under the name ValueEmitter emits to

    // The upload events of the session patient's scan, as its uploader posts them.
    private val FileStore.uploadEvents get() = uploadEventBus(session).asSharedFlow()

    init {
        scope.launch { scanStore.currentScan.collect { processScan(it) } }
        scope.launch { fileStore.uploadEvents.collect { postEvent(it) } }
    }

    /** A refresh makes the machine process its current scan again (ScanStore.fetch). */
    suspend fun onEvent(event: app.events.Refresh) {
        processScan(current.value)
    }

    private suspend fun handleState(state: SyncState, scan: Scan?) {
        state.toString()
        when (state) {
            is ScanExpired -> {
                scan?.let { startUpload(it, false) }
                ticks.emit(null)
                repository.syncName(session)
            }
            is ScanUploaded -> scan?.let { startUpload(it, false) }
            is SyncFailed -> {
                scan?.let { startUpload(it, true) }
                logger.recordException(RuntimeException("received unhandled error: ", state.error))
                // startUpload runs before the error is logged. A ConflictException also resets the
                // retry state for the scan owner's account.
                if (state.error is ConflictException && scan != null) {
                    retryPolicy.reset(scan.owner.account.id)
                }
            }
            else -> Unit
        }
    }

    private suspend fun handleUploadEvent(event: UploadEvent, scan: Scan?) {
        event.toString()
        // With no current scan a CancelScan is dropped silently; any other event is logged and
        // dropped.
        if (scan == null) {
            if (event !is CancelScan)
                logger.recordException(RuntimeException("received $event when currentScan was null"))
            return
        }

        when (event) {
            is CancelScan -> when (val s = status.value) {
                is CachedFileEntry -> status.emit(s.parent)
                else -> Unit
            }

            is ScanSync ->
                when (val s = status.value) {
                    is StorageFileEntry, is StorageEntryWithInfo -> status.emit(CachedFileEntry(s))
                    else -> logger.recordException(RuntimeException("received Event.Upload.NetworkFailure when lastUploadStatus was : $s"))
                }
            is RejectScan ->
                when (val s = status.value) {
                    is StorageFileEntry, is StorageEntryWithInfo -> status.emit(ParentStorageEntry(s))
                    else -> logger.recordException(RuntimeException("received Event.Upload.ServerDownForMaintenance when lastUploadStatus was : $s"))
                }

            is SyncResult -> {
                events.emit(TempFileEntry(scan))
                postEvent(ScanUploaded)
            }

            is PhotosetIdConflict ->
                when (val s = status.value) {
                    is StorageFileEntry -> uploadScan(scan.copy(photosetId = newPhotosetId()))
                    else -> logger.recordException(RuntimeException("received Event.Upload.PhotosetIdConflicted when lastUploadStatus was : $s"))
                }

            is UploadStarted ->
                when (val s = status.value) {
                    is StorageFileEntry -> uploadScan(
                        scan.copy(uploadProgress = scan.uploadProgress?.copy(stage = UploadStatus.UPLOADING_STEPS))
                    )
                    else -> logger.recordException(RuntimeException("received Event.Upload.Started when lastUploadStatus was : $s"))
                }

            is StepUploaded ->
                when (val s = status.value) {
                    is StorageEntryWithInfo -> uploadScan(scan.withStepStatus(event.stepId, TaskStatus.DONE))
                    else -> logger.recordException(RuntimeException("received Event.Upload.StepUploaded when lastUploadStatus was : $s"))
                }

            is ScanFinished -> {
                // The scan is saved before ScanStored is emitted, so the save has returned by the
                // time observers see it.
                persistScan(scan)
                events.emit(ScanStored(scan))
            }

            else -> Unit
        }
    }

    private suspend fun processScan(scan: Scan?) {
        scan.toString()
        if (scan == null) {
            requests.emit(EmptyContent)
            status.emit(EmptyStorageEntry.EMPTY)
            return
        }

        // a scan is sane when it has steps and, once any step has a result, upload progress
        if (scan.steps.isEmpty() || (scan.steps.any { it.result != null } && scan.uploadProgress == null)) {
            scan.toString()
            postEvent(SyncFailed(RuntimeException("scan is not sane $scan")))
            return
        }

        fileStore.loadScan(scan)

        // Completion is checked before expiry, so a finished scan is reported as uploaded even
        // when it has expired. Scans of type 2 never take the expiry branch.
        when {
            scan.allStepsDone() -> {
                events.emit(TempFileEntry(scan))
                postEvent(ScanUploaded)
            }

            scan.isExpired() && scan.type != 2 -> postEvent(ScanExpired)

            else -> {
                val request = nextStep(scan)
                requests.emit(request)
                // No progress gives EmptyStorageEntry. UPLOADING_STEPS gives the uploading step,
                // else NoStorageEntry when a step is pending, else EmptyStorageEntry. Any other
                // stage gives StorageFileEntry.
                val uploadStatus: StorageEntry = when (scan.uploadProgress?.stage) {
                    null -> EmptyStorageEntry.EMPTY
                    UploadStatus.UPLOADING_STEPS -> {
                        val step = scan.findUploadingStep()
                        if (step != null) StorageEntryWithInfo(scan, step)
                        else if (scan.findPendingStep() != null) NoStorageEntry()
                        else EmptyStorageEntry.EMPTY
                    }
                    else -> StorageFileEntry(scan)
                }
                status.emit(uploadStatus)
                request.toString()
                uploadStatus.toString()
            }
        }
    }

    private suspend fun nextStep(scan: Scan): ScanRequest {
        val patient: Patient? = repository.fetchPatient(session)
        // A null patient or null monitoring counts as not timed out. For example, a scan due
        // tomorrow with active monitoring is Scheduled. Once monitoring times out, a step is
        // picked whatever the due date.
        return if (patient?.monitoring?.isTimedOut() != true && !scan.dueDate.before(Date())) {
            Scheduled(scan, scan.dueDate)
        } else when {
            scan.isScanVersion2() -> {
                ScanRecord(scan, scan.findFirstWithoutResult())
            }
            scan.allStepsHaveState -> {
                val pending = scan.findPendingStep()
                if (pending != null) RequestHolder(scan, pending) else PendingScan(scan)
            }
            else -> {
                // A step without a result is left here (every step has one above).
                val next = scan.findFirstWithoutResult() ?: throw IllegalStateException("should not reach here")
                NextStepRequest(scan, next)
            }
        }
    }

    private suspend fun startUpload(scan: Scan, retry: Boolean) {
        // The scan's files are closed before the scan is marked complete.
        fileStore.closeScan(scan)
        scanStore.complete(scan, retry)
    }

    private fun postEvent(event: SyncStatus) {
        event.toString()
        // Each event is handled in its own coroutine, so handlers may run concurrently and in any
        // order. The scan is read when the coroutine runs, not when the event was posted.
        scope.launch(Dispatchers.Default) {
            val scan = scanStore.currentScan.value
            when (event) {
                is SyncState -> handleState(event, scan)
                is UploadEvent -> handleUploadEvent(event, scan)
                else -> Unit
            }
        }
    }

    private suspend fun persistScan(scan: Scan) {
        scan.toString()
        repository.saveScan(scan)
    }

    private suspend fun uploadScan(scan: Scan) {
        scan.toString()
        // The machine's copy may be older than the stored scan: a step captured since (addUpload) keeps its capture.
        app.account.scanWrites.withLock { scanStore.updateScan(scan.withCapturesOf(withContext(Dispatchers.IO) { scanStore.findScan(session) })) }
    }

}

// A failed sync carries the error it ended with.
private val SyncFailed.error: Throwable get() = cause

// A step-uploaded event names the step that was uploaded.
private val StepUploaded.stepId get() = source

// The scan's step checks, read where the machine picks the next state.
private fun Scan.allStepsDone() = allStepsDone
private fun Scan.isExpired() = isExpired
private fun Scan.hasPendingStep() = hasPendingStep

// A scan of the second scan process (as Patient.isScanVersion2 reads its own version).
private fun Scan.isScanVersion2() = scanProcessVersion == app.capture.ProtocolVersion.Version2

// A scan's upload progress is its capture: the upload's stage and the bytes sent.
private val Scan.uploadProgress: ScanCapture? get() = capture
private fun Scan.copy(uploadProgress: ScanCapture?) = copy(capture = uploadProgress)
private val ScanCapture.stage: UploadStep get() = uploadState
private fun ScanCapture.copy(stage: UploadStep) = copy(uploadState = stage)

// A step's result is its captured file.
private val ScanTask.result get() = uploadItem

// The step being uploaded is the first one still to upload.
private fun Scan.findUploadingStep() = findToUploadStep()
