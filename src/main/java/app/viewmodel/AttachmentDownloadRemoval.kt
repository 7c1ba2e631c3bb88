package app.viewmodel

import app.sync.FileDownloadScheduler

/**
 * CaseClearCoroutine's second tap on the attachment: the download work kept for [url] (its unique
 * work, keyed by the url's hash) is cancelled before the screen forgets the file.
 */
internal fun FileDownloadScheduler.remove(url: String) = cancelDownload(url)
