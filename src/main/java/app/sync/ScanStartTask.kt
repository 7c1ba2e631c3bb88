/*
 * Starts a scan on the server and turns the outcome into a state posted on the event bus. Success
 * posts ScanStartedState. A failure is logged, reported through settings unless it is a
 * cancellation, and then mapped by error type to a failed, paused, error or failure-result state.
 * The class wraps this as a suspend block that ignores the coroutine scope it is given.
 */
package app.sync

import app.domain.user.ApiFailure
import app.domain.user.ApiSuccess
import app.domain.user.AuthException
import app.domain.user.HttpException
import app.domain.user.NetworkException
import app.domain.user.ConflictError as RemoteFile
import app.domain.user.ServiceException
import app.domain.user.ServiceUnavailableError as UploadResponse
import kotlinx.coroutines.CancellationException

private suspend fun ScanUploadManager.ScanStartTask(holder: ScanHolder) {
    when (val result = api.startScan(holder.scan)) {
        is ApiSuccess -> {
            eventBus.post(ScanStartedState())
            logger.log("Scan started")
        }
        is ApiFailure -> {
            val e = result.error
            logger.log(e.toString())
            // A cancellation ends the function here, so it is neither reported nor turned into a
            // sync state.
            when (e) {
                is CancellationException -> return
                else -> {
                    val message = "Error while starting scan on server"
                    settings.report(ClinicError(message, e))
                }
            }
            // The first matching branch wins if these types overlap; a ConflictError, for example,
            // gives the shared SyncFailedState.INSTANCE rather than a new object.
            val update = when (e) {
                is RemoteFile -> SyncFailedState.INSTANCE
                is UploadResponse -> SyncPausedState()
                is NetworkException -> SyncErrorState()
                is ServiceException -> SyncErrorState()
                is AuthException -> SyncErrorState()
                is HttpException -> FailureResult(e)
                else -> FailureResult(e)
            }
            eventBus.post(update)
            logger.log(update.toString())
        }
    }
}

/**
 * The scan's start as a launch block: SyncEventSink starts it (from Java, with a null completion)
 * when the machine holds a scan whose upload has not started.
 */
class ScanStartTask(
    private val manager: ScanUploadManager,
    private val entry: app.storage.StorageFileEntry,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = manager.ScanStartTask(entry)
}
