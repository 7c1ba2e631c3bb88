/*
 * Decides whether an account should sync and performs the locked sequence that switches to an
 * account after syncing. Its account manager, sync manager and scan store are resolved from Kodein
 * when the coordinator is constructed.
 */
package app.sync

import app.di2.KodeinAwareImpl
import app.model.DSOEmployeeAccount2 as DSOEmployeeAccount
import app.model.Doctor
import app.model.GuardianAccount2 as GuardianAccount
import app.model.Patient3
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.sync.withLock

class SyncCoordinator(kodein: KodeinAwareImpl) : KodeinAware {

    override val kodein: Kodein = kodein

    private val store: AccountSyncManager = kodein.instance()
    private val cache: AccountManager = kodein.instance()
    private val service: ScanStore = kodein.instance()

    suspend fun hasPendingItems(account: Patient3?): Boolean {
        // A null account gives an empty list and therefore false.
        val pending = account?.let { cache.accountStore.getPatients(it) }.orEmpty()
        return pending.any { service.getPlanningStatus(it.cacheKey).isReady }
    }

    /**
     * Staff accounts always sync. Patient and guardian accounts sync only when none of their
     * patients has a ready planning status, and any other account type, or null, syncs.
     */
    suspend fun shouldSync(account: Patient3?): Boolean = when (account) {
        is Doctor, is PracticeEmployeeRecord, is DSOEmployeeAccount -> true
        is PatientAccount, is GuardianAccount -> !hasPendingItems(account)
        else -> true
    }

    /**
     * Holds the startSync mutex, so concurrent calls run one at a time. The steps run in this
     * order: apply the pending update, sync all, read the patient back, then select the account.
     */
    suspend fun markSynced(accountId: Int, isPendingWorkflow: Boolean) = store.startSync.withLock {
        cache.processPendingUpdate(accountId)
        store.syncAll(accountId, false)
        // A patient account's own record was among the rows cleared: it is read back, as on entering the app
        (cache.findAccount(accountId) as? PatientAccount)?.let { store.isAvailable(it, null) }
        cache.selectAccount(accountId, false, isPendingWorkflow)
    }

}
