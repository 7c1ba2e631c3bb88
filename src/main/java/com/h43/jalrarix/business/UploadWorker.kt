package com.h43.jalrarix.business

import app.storage.ParentStorageEntry
import app.storage.StorageEntryWithInfo
import app.storage.StorageEntry
import app.storage.StorageFileEntry
import app.storage.WrappedStorageEntry
import app.storage.TempFileEntry
import app.storage.UploadBlocked
import app.storage.UploadCompleted
import app.storage.UploadIdle
import app.storage.UploadPaused
import app.storage.UploadState
import app.storage.UploadingState
import app.sync.AccountSyncManager
import app.sync.ScanStore
import app.sync.ScanUploadManager
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The upload of every patient's scan as one state, from the upload state of each patient's upload
 * machine (ScanStore.observeUploads; UploadForegroundService shows it, bound clients get it through
 * UploadBinder), and UploadCompleted when a scan's upload finishes. A scan being uploaded wins,
 * then a refused upload, then one waiting for the network.
 */
class UploadWorker(override val kodein: Kodein) : KodeinAware {

    private val scanStore: ScanStore = instance()

    // A scan whose steps are all uploaded gives the machine's TempFileEntry: the upload finished.
    val progress: Flow<UploadState> = merge(
        scanStore.observeUploads().map { toUploadState(it) },
        scanStore.observeUploadEvents().filter { it is TempFileEntry }.map { UploadCompleted }
    ).distinctUntilChanged()

    fun controller(): Flow<UploadState> = progress

    /**
     * Refreshes the upload queue of every stored patient and starts its uploader (ScanUploadManager,
     * otherwise made only by the screens' upload flows): the upload job may run in a process with no screen.
     */
    suspend fun fetch() {
        scanStore.fetch()
        instance<AccountSyncManager>().localStore.fetch().forEach { kodein.with(it.cacheKey).instance<ScanUploadManager>() }
    }

    private fun toUploadState(states: List<StorageEntry>): UploadState {
        val uploading = states.firstNotNullOfOrNull { (it as? StorageFileEntry)?.file ?: (it as? StorageEntryWithInfo)?.file }
        return when {
            uploading != null -> UploadingState(uploading)
            states.any { it is ParentStorageEntry } -> UploadBlocked
            states.any { it is WrappedStorageEntry } -> UploadPaused
            else -> UploadIdle
        }
    }
}
