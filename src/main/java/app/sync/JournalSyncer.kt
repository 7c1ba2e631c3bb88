package app.sync

import Vf.n0_2
import app.logging.Loggers
import app.model.PatientIdentity
import app.auth2.JournalRepository
import app.storage.ErrorSyncState
import app.sync.InsightCoordinator
import app.storage.RefreshingSyncState
import app.storage.StorageConfig
import app.storage.SuccessSyncState
import com.github.salomonbrys.kodein.i_2
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.j_2
import java.util.Date
import java.util.concurrent.CancellationException

class JournalSyncer(val key: PatientIdentity, val kodein: i_2) : j_2 {
    private val logger = Loggers.create(this)
    private val journalStore: JournalRepository = kodein.instance()
    private val remoteStore: StorageConfig = kodein.instance()
    private val localStore: InsightCoordinator = kodein.instance()
    private val stateFlow = n0_2.c(null)
    val state = n0_2.w(SyncStateTransform(this, null), stateFlow)

    suspend fun getCurrentEntry() : Date? {
        return remoteStore.fetchRecord(key)?.lastPlanningUpdateDate
    }
    suspend fun syncJournal() {
        // Without a stored record there is nothing to sync, so this returns silently.
        val patient = remoteStore.fetchRecord(key) ?: return

        val journal = journalStore.loadJournal(patient)

        remoteStore.rescheduleScan(patient, journal.messageInfo, journal.previousScans, journal.beforeAfterInfo)
    }

    suspend fun refreshAll() {
        // Read before refreshing, so the refreshing and error states both report the date from
        // before this refresh.
        val id = getCurrentEntry()

        stateFlow.l(null, RefreshingSyncState(id))

        try {
            syncJournal()

            localStore.refresh(key)


            remoteStore.refreshRecord(key)

            // Re-read after both refreshes, so the success state carries the updated date.
            stateFlow.l(null, SuccessSyncState(getCurrentEntry()))
        } catch (e: CancellationException) {
            // Cancellation is recorded like any other error, then rethrown so coroutine
            // cancellation still propagates.
            stateFlow.l(null, ErrorSyncState(id, e))
            throw e
        } catch (t: Throwable) {
            // Other failures are only reported through the state, not rethrown.
            stateFlow.l(null, ErrorSyncState(id, t))
        }
    }

    override fun x0(): i_2 = kodein
}
