/*
 * Turns download work states into calls on an ActionDispatcher and tells the caller whether to
 * keep waiting. A null return means keep waiting, and a Result means stop. The BooleanRef is
 * shared with whoever created it and records across calls whether the progress dialog is showing.
 * Later states depend on it.
 */
package app.sync

import app.flow2.ActionDispatcher
import app.worker.progress.Cancelled
import app.worker.progress.Succeeded
import app.worker.progress.DownloadingState
import app.worker.progress.ErrorState
import app.worker.progress.WorkState
import app.worker.progress.Enqueued
import java.io.File
import kotlin.jvm.internal.Ref

class FileStateHandler(
    private val started: Ref.BooleanRef,
    private val sink: ActionDispatcher,
    private val keepCache: Boolean,
    private val callback: FileDownloadScheduler,
    private val tag: String
) {

    suspend fun handle(state: WorkState, file: File?): Result<File?>? {
        return when {
            state is DownloadingState -> {
                // The dialog opens only on the first downloading update, and later updates just
                // move the progress.
                if (!started.element) {
                    sink.showDialog()
                    started.element = true
                }

                sink.setFirst(state.progressPercent)

                null
            }

            // Enqueued or cancelled resets progress and finishes with the file if there is one;
            // with a null file it keeps waiting.
            state == Enqueued.INSTANCE || state == Cancelled.INSTANCE -> {

                sink.resetFirst()

                if (file != null) Result.success(file) else null
            }

            state == Succeeded.INSTANCE -> {
                sink.clearFirst()

                // After a download whose dialog was shown, and unless the cache is kept, a message
                // is shown, the tagged download is cancelled and the wait ends. Otherwise the flag
                // is cleared and waiting continues.
                if (started.element && !keepCache) {
                    sink.showMessage()
                    callback.cancelDownload(tag)
                    Result.success(null)
                } else {
                    started.element = false
                    null
                }
            }

            // Errors report whether they were maintenance errors and end the wait with no file.
            state is ErrorState -> {
                sink.showStatus(state.isMaintenanceError)
                Result.success(null)
            }

            else -> Result.success(null)
        }
    }
}
