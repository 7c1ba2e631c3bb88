package playback

import app.model.Patient
import app.scan2.DemoCapturePresenter
import app.storage.ScanListener
import app.storage.StepState
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.Kodein
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.withLock

/*
 * The demo scan presenter (ScheduledTask) as ModelLoadCoroutine names it: the members of its base
 * presenters under the names the model load uses.
 */

/**
 * The record of the patient the demo scan runs for (what ConnectedPatientPresenter.fetchPatient reads), read once the
 * screen's start sync (SyncCoordinator.markSynced) has cleared the patient's row and folder: the demo's folder is made after.
 */
suspend fun ScheduledTask.loadPatient(): Patient? = (accountSyncManager as AccountSyncManager).run { startSync.withLock {}; fetchRecord(patientIdentity) }

/** The injector the demo capture presenter takes its file store, configuration and tooth sorting from. */
fun ScheduledTask.scanOptions(): Kodein = kodein

/** The demo scan's capture listener: the DemoCapturePresenter that plays the scan's states. */
var ScheduledTask.demoCapturePresenter: ScanListener
    get() = captureListener
    set(value) {
        captureListener = value
    }

/** Where the failures of the demo states' observation are reported. */
val ScheduledTask.errorReporter: CrashlyticsWrapper
    get() = exceptionLogger

/** The scan screen the presenter was created for (BasePresenter.scope). */
val ScheduledTask.host: Any
    get() = scope

/** A state the demo capture presenter published is handled like one from the capture library. */
fun ScheduledTask.render(state: Any?) = onStatusChanged(state as StepState)

/** Starts the demo capture from its first step (ScanListener.onStarted). */
fun DemoCapturePresenter.start() = onStarted()

/** The capture states the demo publishes. */
@Suppress("UNCHECKED_CAST")
val DemoCapturePresenter.events: StateFlow<Any?>
    get() = adapter as StateFlow<Any?>
