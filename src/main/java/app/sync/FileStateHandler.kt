package app.sync

import app.flow2.ActionDispatcher
import app.worker.progress.CancelledState
import app.worker.progress.CompletedState
import app.worker.progress.DownloadingState
import app.worker.progress.ErrorState
import app.worker.progress.FileState
import app.worker.progress.PendingState
import java.io.File
import kotlin.jvm.internal.Ref

class FileStateHandler(
    private val started: Ref.BooleanRef,
    private val sink: ActionDispatcher,
    private val keepCache: Boolean,
    private val callback: FileDownloadScheduler,
    private val tag: String
) {

    suspend fun handle(state: FileState, file: File?): Result<File?>? {
        return when {
            state is DownloadingState -> {
                // The shared flag makes the dialog appear only once, on the first progress update.
                if (!started.element) {
                    sink.showDialog()
                    started.element = true
                }

                sink.setFirst(state.progressPercent)

                null
            }

            // Yields the file when there is one, otherwise null.
            state == PendingState || state == CancelledState -> {

                sink.runFirst()

                if (file != null) Result.success(file) else null
            }

            state == CompletedState -> {
                sink.clearFirst()

                // Only a download seen starting, without keepCache, cancels by tag and finishes;
                // otherwise the flag is reset.
                if (started.element && !keepCache) {
                    sink.showMessage()
                    callback.cancelDownload(tag)
                    Result.success(null)
                } else {
                    started.element = false
                    null
                }
            }

            state is ErrorState -> {
                sink.showStatus(state.isMaintenanceError)
                Result.success(null)
            }

            else -> Result.success(null)
        }
    }
}
