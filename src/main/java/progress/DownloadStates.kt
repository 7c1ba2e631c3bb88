package progress

import androidx.work.WorkInfo
import app.worker.progress.WorkStateMapper

/**
 * FileDownloadScheduler's names for the states of a download worker (app.worker.progress, as
 * WorkStateMapper reads them from the work's WorkInfo).
 */
typealias DownloadState = app.worker.progress.WorkState
typealias DownloadedState = app.worker.progress.Succeeded
typealias CancelledState = app.worker.progress.Cancelled
typealias IdleState = app.worker.progress.Enqueued

/** The state of the first work of the list (WorkStateMapper); null for an empty list. */
@Suppress("UNCHECKED_CAST")
suspend fun List<WorkInfo>.toDownloadState(): DownloadState? =
    (WorkStateMapper(2, null) as suspend (Any?) -> Any?).invoke(this) as DownloadState?
