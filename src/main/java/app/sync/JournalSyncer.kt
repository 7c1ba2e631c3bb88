/*
 * Synchronizes one patient's journal and related records and publishes the progress as a flow.
 * refreshAll first emits RefreshingSyncState with the current last planning update date. It then
 * syncs the journal, refreshes insights and refreshes the record, in that order. On success it
 * emits SuccessSyncState with the date read again; on failure it emits ErrorSyncState with the
 * earlier date. The public state maps every emitted value through fetchDate with mapLatest, so a
 * newer value cancels an unfinished mapping.
 */
package app.sync

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import app.storage.TimestampSource
import app.logging.ClinicLoggerFactory
import app.model.PatientIdentity
import app.auth2.JournalRepository
import app.storage.ErrorSyncState
import app.sync.InsightCoordinator
import app.storage.RefreshingSyncState
import app.storage.StorageConfig
import app.storage.SuccessSyncState
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.KodeinAware
import java.util.Date
import java.util.concurrent.CancellationException

class JournalSyncer(val key: PatientIdentity, override val kodein: Kodein) : KodeinAware {
    private val logger = ClinicLoggerFactory.create(this)
    private val journalStore: JournalRepository = kodein.instance()
    private val remoteStore: AccountSyncManager = kodein.instance()
    private val localStore: InsightCoordinator = kodein.instance()
    private val stateFlow = MutableStateFlow<TimestampSource?>(null)
    val state = stateFlow.mapLatest { fetchDate(it) }

    suspend fun getCurrentEntry() : Date? {
        return remoteStore.fetchRecord(key)?.lastPlanningUpdateDate
    }
    suspend fun syncJournal() {
        // With no record for the key the sync ends quietly, without loading a journal.
        val patient = remoteStore.fetchRecord(key) ?: return

        val journal = journalStore.loadJournal(patient)

        remoteStore.rescheduleScan(patient, journal.messageInfo, journal.previousScans, journal.beforeAfterInfo)
    }

    suspend fun refreshAll() {
        val id = getCurrentEntry()

        stateFlow.value = RefreshingSyncState(id)

        try {
            syncJournal()

            localStore.refreshInsights(key)


            remoteStore.refreshRecord(key)

            // The date is read afresh rather than reusing id, so the success state reflects the
            // record after the refresh.
            stateFlow.value = SuccessSyncState(getCurrentEntry())
        } catch (e: CancellationException) {
            stateFlow.value = ErrorSyncState(id, e)
            throw e
        } catch (t: Throwable) {
            // Other failures are only reported through the state, not rethrown.
            stateFlow.value = ErrorSyncState(id, t)
        }
    }

}
