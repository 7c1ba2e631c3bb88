package app.sync

import app.capture.Scan
import app.model.PatientIdentity
import app.storage.ScanRecord
import app.storage.Scheduled
import app.storage.StepState

/** The store of the patients' scan states (ApplicationEventHandler's step states): the ScanStore. */
typealias StepStateProvider = ScanStore

/** The patient's current scan state, as its upload machine last posted it. */
suspend fun ScanStore.getStepState(patient: PatientIdentity): StepState = getPlanningStatus(patient)

/** The scan a due state is about. */
val Scheduled.source: Scan get() = scan

/** The scan a state in progress is about. */
val ScanRecord.source: Scan get() = scan

/** The daily reminders of the scan (AlarmScheduler.scheduleAlarms). */
fun AlarmScheduler.schedule(scan: Scan) = scheduleAlarms(scan)
