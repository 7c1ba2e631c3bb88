package app.sync

import app.account.ScanLocalRepository
import app.capture.Scan
import app.capture.ScanTask
import app.model.Patient
import app.model.Patient3
import app.storage.FileStore
import app.storage.Completed
import app.storage.ScanRecord
import app.storage.StepState
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

// The members the upload machine (UploadStateMachine) calls on its stores, under the names it
// gives them.

// The upload events of each patient's scan (started, step uploaded, network failure, finished, ...):
// the patient's uploader (ScanUploadManager) posts them, the patient's machine collects them.
private val uploadEventBuses = java.util.concurrent.ConcurrentHashMap<app.model.PatientIdentity, MutableSharedFlow<SyncStatus>>()

/** The upload events of [patient]'s scan: its uploader's patient, its machine's session. */
internal fun uploadEventBus(patient: app.model.PatientIdentity) = uploadEventBuses.getOrPut(patient) { MutableSharedFlow(extraBufferCapacity = 64) }

/** The scan with the captures it lacks taken from [stored]: a step captured since keeps its capture. */
internal fun Scan.withCapturesOf(stored: Scan?): Scan = copy(steps = steps.map { step ->
    if (step.uploadItem != null) step else stored?.steps?.firstOrNull { it.order == step.order && it.uploadItem != null } ?: step
})

/** Makes sure the scan's directory stands before the machine works on the scan. */
suspend fun FileStore.loadScan(scan: Scan) {
    ensureEntryDir(scan)
}

/** Removes the scan's files once the scan is done with (uploaded, expired or failed). */
suspend fun FileStore.closeScan(scan: Scan) = removeScan(scan)

/**
 * Marks the scan complete in the local store; a scan that ended in failure ([failed]) also sets the
 * deleted-scan flag (ScanStore.hasDeletedScans).
 */
suspend fun ScanLocalRepository.complete(scan: Scan, failed: Boolean) = updateDeletedFlag(scan, failed)

/** On expiry the patient is read again from the server (new planning). */
suspend fun AccountSyncManager.syncName(session: app.model.PatientIdentity) = refreshRecord(session)

/** A finished scan is written back to the local scan store. */
suspend fun AccountSyncManager.saveScan(scan: Scan) {
    kodein.instance<ScanLocalRepository>().updateScan(scan)
}

/** A conflict resets the account the scan's patient is stored under: its data is reloaded. */
suspend fun AccountManager.reset(accountId: String) {
    accountsFlow.first().firstOrNull { it.id == accountId }?.let { reload(it.accountId) }
}

// The scan's owner is its patient, stored under its backing account.
internal val Scan.owner: Patient get() = patient
internal val Patient.account: Patient3 get() = backingAccount

/** The step to capture next; a scan whose every step has its result is Completed (its capture ends). */
internal fun ScanRecord(scan: Scan, record: ScanTask?): StepState =
    if (record != null) app.storage.ScanRecord(scan, record) else Completed(scan)

