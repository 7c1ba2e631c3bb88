/*
 * Collects flow values for a PatientInfoViewModel, with behaviour chosen by kind. Kind 0 treats
 * each value as a storage entry and posts FetchResult.FIRST once the user's order from getMachine
 * has state on every step and is not expired. Any other kind maps cached or temp file entries to
 * their events.
 */
package app.viewmodel

import app.storage.CachedFileEntry
import app.storage.FileEntry
import app.storage.StorageEntry
import app.storage.StorageEntryWithInfo
import app.storage.StorageFileEntry
import app.storage.TempFileEntry
import app.storage.WrappedStorageEntry

internal class EventCollector(private val owner: PatientInfoViewModel, private val kind: Int) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    suspend fun handleEvent(event: StorageEntry) {
        when  {
            // Only these three entry types lead to the order check; any other entry is ignored.
            event !is StorageFileEntry && event !is StorageEntryWithInfo && event !is WrappedStorageEntry -> return
            else -> {}
        }
        val pid = owner.userId
        val order = owner.repository.getMachine(pid)
        if (order != null) {
            when {
                !order.allStepsHaveState() -> return
                order.isExpired -> return
                else -> {}
            }
            owner.postEvent(FetchResult.FIRST)
        }
        return
    }

    /**
     * Values are cast without checks, so a value of the wrong type for the kind throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleEvent(value as StorageEntry)
            else -> {
                val it = value as FileEntry
                val model = owner
                when {
                    it is CachedFileEntry -> model.postEvent(FileCached)
                    it is TempFileEntry -> model.postEvent(FileTemp)
                    else -> {}
                }
            }
        }
    }
}
