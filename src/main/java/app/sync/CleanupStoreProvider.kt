/*
 * Resets stored state only when no pending record has a scan that is captured or has
 * allStepsHaveState set. It reads the pending list from the sync manager's local store and looks
 * up each record's scan by cache key. If no scan qualifies, it runs ResetStateJob on the file
 * store's dispatcher.
 */
package app.sync

import app.di2.KodeinAwareImpl
import app.storage.FileStore
import app.storage.ResetStateJob
import app.storage.StorageConfig
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CleanupStoreProvider(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein
    private val cleanupStore: StorageConfig = instance()
    private val recordDeleter: ScanStore = instance()
    private val transactionRunner: FileStore = instance()
    private val scheduler: BeforeAfterRepository = instance()

    suspend fun purgeStaleRecords() {
        // The cast throws ClassCastException if the bound StorageConfig is not a AccountSyncManager.
        val pending = (cleanupStore as AccountSyncManager).localStore.fetch()
        // any stops at the first qualifying record. An empty pending list lets the reset run.
        if (pending.any { record ->
                val result = recordDeleter.fetchScan(record.cacheKey)
                 result != null && (result.capture != null || result.allStepsHaveState)
            })
            return
        val fileStore = transactionRunner
        // withContext suspends until the reset job finishes.
        withContext(fileStore.dispatcher, ResetStateJob(fileStore, null) as suspend CoroutineScope.() -> Unit)
    }
}
