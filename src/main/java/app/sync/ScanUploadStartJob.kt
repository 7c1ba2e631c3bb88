package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ScanUploadManager's first job: the upload state of its patient's machine (StorageEntry values),
 * collected into SyncEventSink kind 0, which starts the scan, a step's upload or the job that waits
 * for the network. Launched from Java as a block (manager, null).
 */
class ScanUploadStartJob(private val manager: ScanUploadManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.scanRepository.state.collect(SyncEventSink(manager, 0))
    }
}
