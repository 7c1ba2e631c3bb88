package app.events

/**
 * The force-update screen's state once the app needs no update: ForceUpdateObserver shows the
 * info text and the positive button.
 */
object UpToDate : DownloadState()
