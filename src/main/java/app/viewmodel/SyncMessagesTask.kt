package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * After the attachment send screen reports a sent message, and at each tick of the conversation's
 * timer (MessageDoctorViewModel.launchSync), the conversation is fetched again from its first page
 * (as reset after a sent text) so the new message shows; the kept paging url leads to the older
 * pages.
 */
class SyncMessagesTask(
    private val viewModel: MessageDoctorViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.currentUrl = null
        viewModel.submitMessage()
    }
}
