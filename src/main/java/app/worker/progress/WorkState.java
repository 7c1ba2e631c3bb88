package app.worker.progress;

/**
 * The state of a download worker as WorkStateMapper reads it from the first WorkInfo: Enqueued,
 * DownloadingState (running, with PROGRESS_PERCENT), Succeeded, ErrorState (failed or blocked) or
 * Cancelled.
 */
public abstract sealed class WorkState permits Enqueued, DownloadingState, Succeeded, ErrorState, Cancelled {
}
