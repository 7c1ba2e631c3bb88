package app.sync

import app.capture.Scan
import app.capture.ScanTask
import app.storage.StorageEntryWithInfo
import app.storage.StorageFileEntry
import app.upload.UploadService
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper

// The members ScanUploadManager's upload steps (ScanStartTask.kt, StepUploader.kt) call, under the
// names they give them.

/** The server side of the upload: the photoset request and the steps' photos. */
internal val ScanUploadManager.api: UploadService get() = uploadService

/** The upload events go to the patient's upload machine (UploadStateMachine's uploadEvents). */
internal val ScanUploadManager.eventBus get() = uploadEventBus(patient)

/** Posts an upload event to the machine. */
internal suspend fun kotlinx.coroutines.flow.MutableSharedFlow<SyncStatus>.post(event: SyncStatus) = emit(event)

/** Where a failed step is reported (Crashlytics, as the machine reports its own errors). */
internal val ScanUploadManager.settings: CrashlyticsWrapper get() = kodein.instance()

/** A failed step as it is reported: its message and the error it ended with. */
typealias ClinicError = RuntimeException

/** A scan whose upload is to start (SyncEventSink kind 0: the machine's StorageFileEntry). */
typealias ScanHolder = StorageFileEntry

/** A step whose photos are to upload (SyncEventSink kind 0: the machine's StorageEntryWithInfo). */
typealias StepHolder = StorageEntryWithInfo

internal val StorageFileEntry.scan: Scan get() = file
internal val StorageEntryWithInfo.scan: Scan get() = file
internal val StorageEntryWithInfo.task: ScanTask get() = info

// The upload events the steps post, as the machine (UploadEvents.kt) names them.
/** The photoset was created: the machine goes on to the steps (UploadStarted). */
typealias ScanStartedState = SyncActiveState
/** A network failure: the upload waits for the network (ScanSync). */
typealias SyncErrorState = SyncQueuedState
/** A step refused as a conflict: the waiting upload is taken up again (CancelScan). */
typealias UploadFailedState = SyncCancelledState
/** A step's photos were sent (StepUploaded). */
typealias ItemUploaded = ScanSourceState
