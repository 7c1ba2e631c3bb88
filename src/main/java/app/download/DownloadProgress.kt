package app.download

// TimelineBuildCoroutine's names for an attachment's download state, the states that
// the chat list's MessageItemBuilder reads (ActionReducer kind 2 makes them).

/** The attachment is downloading. */
typealias DownloadProgress = app.storage.DownloadingProgress

/** The attachment is downloaded, in its file. */
typealias DownloadComplete = app.storage.ExportFinished

/** No download has started. */
typealias DownloadIdle = app.storage.SELECT_FOLDER
