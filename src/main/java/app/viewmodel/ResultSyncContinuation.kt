package app.viewmodel

import app.events.Audio

suspend fun MessageDoctorViewModel.downloadAttachment(item: Audio) {
    // Without a loaded patient nothing is queued and the call just returns.
    val p = fetchRecords() ?: return
    uploadRepository.enqueueDownload(p, item.attachmentUrl, true) { }
}

/**
 * The doctor chat's retry of an audio attachment (MessageActions.onRetry, kinds other than 0): its
 * download is queued again, as [downloadAttachment]. completion is the slot the launcher's
 * coroutine form passes (unused).
 */
class ResultSyncContinuation(
    private val viewModel: MessageDoctorViewModel,
    private val item: Audio,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.downloadAttachment(item)
}
