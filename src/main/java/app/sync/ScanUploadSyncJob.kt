package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ScanUploadManager's second job: the file events of its patient's machine (FileEntry values),
 * collected into SyncEventSink kind 1, which clears a finished scan's stored alarms. Launched from
 * Java as a block (manager, null).
 */
class ScanUploadSyncJob(private val manager: ScanUploadManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.scanRepository.fileEvents.collect(SyncEventSink(manager, 1))
    }
}
