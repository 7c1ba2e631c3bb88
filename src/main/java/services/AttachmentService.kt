package services

import kotlinx.coroutines.flow.Flow
import progress.DownloadState

/**
 * The message attachments' downloads (FileDownloadScheduler): each attachment url is one download,
 * whose state can be observed, asked for and cancelled.
 */
interface AttachmentService {
    /** The state of the download of [url], null while none was asked for. */
    fun observeWorkInfo(url: String): Flow<DownloadState?>

    /** Whether the download of [url] has finished with its file stored. */
    suspend fun isDownloadSucceeded(url: String): Boolean

    /** Stops the download of [url], if one runs. */
    fun cancelDownload(url: String)
}
