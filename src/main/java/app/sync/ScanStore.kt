package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.account.PatientLocalRepository
import app.account.ScanLocalRepository
import app.auth2.PlanningStepsLoader
import app.auth2.ConnectedApiRepository
import app.network2.ScanResult
import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadStatus
import app.persistence.dao.PatientAccountQuery
import app.di2.KodeinAwareImpl
import app.domain.user.UploadResponse as ResultValue
import app.domain.user.Success
import kotlinx.coroutines.CoroutineScope
import app.domain.user.UploadProgress
import app.logging.ClinicLogger
import app.mapping.toMachine
import app.model.Patient
import app.model.PatientIdentity
import app.storage.DataSource
import app.storage.FileStore
import app.storage.EmptyContent
import app.storage.EnsureEntryDirJob
import app.storage.ScanListener
import app.storage.StepState
import app.upload.UploadTimeout
import app.events.Refresh as RefreshEvent
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ScanStore(kodeinAware: KodeinAwareImpl) : KodeinAware, DataSource {

    override val kodein: Kodein = kodeinAware

    private val coroutineContext: CoroutineContext = Dispatchers.IO

    private val patients: PatientLocalRepository = kodeinAware.instance()
    private val preferences: ScanLocalRepository = kodeinAware.instance()
    private val storage: ConnectedApiRepository = kodeinAware.instance()
    private val fileStore: FileStore = kodeinAware.instance()
    private val scanFlow: Flow<List<UploadStateMachine>>
    private val stateFlow: Flow<Any?>
    private val injector = ClinicLogger.create(this)

    // The local scan store, as ProfileSyncer names it.
    val scanDao: ScanLocalRepository get() = preferences

    init {
        // Observes every stored patient and maps each one to its upload state machine
        val dao = patients.scanDao
        val query = RoomSQLiteQuery.acquire("SELECT patient.* FROM patient", 0)
        // The query runs again whenever the account or patient table changes.
        val rows = CoroutinesRoom.createFlow(dao.__db, true, arrayOf("account", "patient"), PatientAccountQuery(dao, query, 1))
        val source = rows
                .map { patients.toPatients(it) }
                .flowOn(patients.dispatcher)
        scanFlow = source.map { list -> list.map { getMachine(it.cacheKey) } }
        // A new patient list cancels the previous combine, so states are only taken from the
        // current machines. Nothing is emitted until every machine has produced a state.
        stateFlow = scanFlow.transformLatest { machines ->
            emitAll(combine(machines.map { it.events }) { states -> states.toList() })
        }
    }

    override suspend fun fetch() {
        // Only the patients in the current snapshot are refreshed. Patients added later are not.
        scanFlow.first().forEach { it.onEvent(Refresh) }
    }

    override fun observe(): Flow<Any?> = stateFlow

    /** The upload state of every stored patient's machine, as UploadWorker follows it. */
    fun observeUploads(): Flow<List<app.storage.StorageEntry>> = scanFlow.transformLatest { machines ->
        emitAll(combine(machines.map { it.state }) { states -> states.toList() })
    }

    /** The file events of every patient's upload machine (a TempFileEntry: the scan is uploaded). */
    fun observeUploadEvents(): Flow<app.storage.FileEntry> = scanFlow.transformLatest { machines ->
        emitAll(kotlinx.coroutines.flow.merge(*machines.map { it.fileEvents }.toTypedArray()))
    }

    fun observeScan(patient: PatientIdentity): StateFlow<StepState?> {
        return getMachine(patient).events.asStateFlow()
    }

    suspend fun fetchScan(patient: PatientIdentity) = withContext(coroutineContext) {
        preferences.findScan(patient)
    }

    fun hasDeletedScans(): Boolean {
        // Reads false when the flag has never been stored.
        return preferences.preferences.preference("deleted_scan_flag") { false }.get() as Boolean
    }

    fun getMachine(patient: PatientIdentity): UploadStateMachine {
        return kodein.with(patient).instance()
    }

    suspend fun prepareScanImages(patient: Patient): ResultValue {
        val result = storage.executeRequest(patient.backingAccount.kind, PlanningStepsLoader(storage, patient))
        if (result is Success) {
            val value = result.value
            if (value is ScanResult) {
                withContext(coroutineContext) {
                    // Sync runs only on a successful ScanResult. Any other result is returned
                    // unchanged.
                    syncProfile(this@ScanStore, patient, value.scan)
                }
            }
        }
        return result
    }

    fun resetDeletedScanFlag() {
        preferences.preferences.preference("deleted_scan_flag") { false }.set(false)
    }

    suspend fun updatePlanningState(scan: Scan) {
        // Stored files are removed and the entry directory is recreated before the scan is saved
        // with its steps mapped.
        fileStore.removeScan(scan)
        withContext(fileStore.dispatcher, EnsureEntryDirJob(fileStore, scan, null) as suspend CoroutineScope.() -> Any?)
        preferences.updateScan(scan.copy(steps = scan.steps.map { it.toMachine() }))
    }

    suspend fun getPlanningStatus(patient: PatientIdentity): StepState {
        // A machine with no state yet reads as EmptyContent.
        return observeScan(patient).first() ?: EmptyContent
    }

    /** The patient's scan state, whose steps the tutorial's step videos show (TutorialStepLauncher). */
    suspend fun getScanSteps(patient: PatientIdentity): StepState = getPlanningStatus(patient)

    fun getCapturePlanningListener(patient: PatientIdentity): ScanListener {
        return kodein.with(patient).instance<CapturePlanner>()
    }

    fun createUploadFlow(patient: PatientIdentity, maxPicturesPerItem: Long): Flowable<*> {
        val uploadManager = kodein.with(patient).instance<app.sync.ScanUploadManager>()
        // concatMap prefetches Flowable.bufferSize() items.
        return uploadManager.upload
                .concatMap(UploadTimeout(maxPicturesPerItem), Flowable.bufferSize())
    }

    companion object {

        fun calculateProgress(store: ScanStore, result: UploadProgress?, list: kotlin.collections.List<ScanTask>): Int {
            if (list.isEmpty()) return 0
            // Returns 0 when no task in the list has the same order as the reported progress.
            val any = list.any { it.order == result?.order }
            if (!any) return 0
            val totalSize = list.sumOf { it.uploadItem?.size ?: 0L }
            val totalDone = list
                    .filter { it.uploadItem?.status == UploadStatus.DONE && it.order != result?.order }
                    .sumOf { it.uploadItem?.size ?: 0L }
            // Progress is the current task's completed bytes plus the sizes of other DONE tasks,
            // over the total size. For sizes 100, 200 and 300, with the first DONE and the second
            // current at 50 bytes, that gives (50 + 100) * 100 / 600 = 25.
            return ((((result?.completed ?: 0L) + totalDone) * 100.0) / totalSize).toInt()
        }
    }
}

// Stores the patient's scan fetched from the planning (prepareScanImages) unless an equivalent one
// is stored already.
private suspend fun syncProfile(store: ScanStore, patient: Patient, scan: Scan) = store.ProfileSyncer(patient, scan)

private suspend fun ScanStore.ProfileSyncer(scan: Patient, d: Scan) {
    val s = scanDao.findScan(scan.cacheKey)
    if (s == null) {
        // Stored under the patient's row as it stands now: the accounts' start sync
        // (SyncCoordinator.markSynced) may have cleared the row the planning was fetched for while
        // it loaded, and fetchRecord stores it again; no start sync runs from that read to the insert.
        val records = kodein.instance<AccountSyncManager>()
        records.startSync.withLock {
            val stored = records.fetchRecord(scan.cacheKey) ?: return
            scanDao.saveScan(d.copy(patient = stored))
        }
    } else {
        // An equivalent stored scan causes no write.
        if (s.isEquivalentTo(d)) return
        // The stored scanType always wins; the stored comment is kept only if the photoset is
        // unchanged and the comment is non-null.
        // The stored row is updated in place: the update carries its id.
        val updated = d.copy(persistenceId = s.persistenceId).copy(
            scanType = s.scanType,
            patientComment = if (
                s.photosetId == d.photosetId &&
                s.patientComment != null
            ) s.patientComment else d.patientComment
        )
        scanDao.updateScan(updated)
    }
}

// A stored scan's capture type is its scan mode choice.
private val Scan.scanType get() = scanModeConfig

private fun Scan.copy(scanType: app.capture.ScanModeConfig?, patientComment: String?) =
    copy(scanModeConfig = scanType, patientComment = patientComment)

// The refresh event ScanStore.fetch sends to every machine.
private val Refresh: RefreshEvent get() = RefreshEvent.INSTANCE
