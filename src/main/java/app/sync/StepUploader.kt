/*
 * Uploads one step's file for a scan and posts ItemUploaded once the upload returns. Any failure
 * other than cancellation is logged, reported through settings and mapped by error type to a sync
 * state posted on the event bus, and the exception is then swallowed. The class wraps this as a
 * suspend block that ignores its coroutine scope.
 */
package app.sync

import app.domain.user.AuthException
import app.domain.user.HttpException
import app.domain.user.NetworkException
import app.domain.user.ConflictError as RemoteFile
import app.domain.user.ServiceException
import app.domain.user.ServiceUnavailableError as UploadResponse
import kotlinx.coroutines.CancellationException

private suspend fun ScanUploadManager.StepUploader(holder: StepHolder) =
    try {
        api.uploadFile(holder.scan.patient, holder.scan, holder.task, holder.task.uploadItem)
        eventBus.post(ItemUploaded(holder.task))
        logger.log("Uploaded ${holder.task}")
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> {
                logger.log("UPLOAD CANCELED: $e")
                throw e
            }
            else -> {
                logger.log(e.toString())
                val message = "Error while uploading step"
                settings.report(ClinicError(message, e))

                // Unlike the scan-start mapping, a ConflictError here yields UploadFailedState.
                // The first matching branch wins if types overlap.
                val update = when (e) {
                    is NetworkException -> SyncErrorState()
                    is UploadResponse -> SyncPausedState()
                    is ServiceException -> SyncErrorState()
                    is AuthException -> SyncErrorState()
                    is RemoteFile -> UploadFailedState()
                    is HttpException -> FailureResult(e)
                    else -> FailureResult(e)
                }
                eventBus.post(update)
                logger.log(update.toString())
            }
        }
    }

/**
 * One step's upload as a launch block: SyncEventSink starts it (from Java, with a null completion)
 * when the machine is at a step to upload.
 */
class StepUploader(
    private val manager: ScanUploadManager,
    private val entry: app.storage.StorageEntryWithInfo,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        manager.StepUploader(entry)
    }
}
