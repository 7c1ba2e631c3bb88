package app.events

/**
 * The force-update screen's state after the update download failed: ForceUpdateObserver shows the
 * retry button.
 */
object Failed : DownloadState()
