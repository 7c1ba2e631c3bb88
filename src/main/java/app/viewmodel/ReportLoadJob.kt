package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The attachment page's answer to the metered-connection warning (AttachmentActions kind 6, the
 * dialog's positive button): the user accepts the download, so the file is fetched and handed out
 * as showOrDownload does on a validated network. Without a patient or an attachment id nothing
 * happens.
 */
internal class ReportLoadJob(
    private val owner: AttachmentDetailViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val patient = owner.fetchRecords() ?: return
        val attachmentId = owner.attachmentId ?: return
        owner.openFileIfDownloaded(patient, attachmentId)
    }
}
