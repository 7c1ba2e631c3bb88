package app.storage

import app.events.DownloadState

/**
 * The attachment download state before any download: no file yet and no progress (the message
 * list shows its loading look for it).
 */
object SELECT_FOLDER : DownloadState()
