package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * After the attachment send screen reports a sent message (MessageDoctorViewModel.launchSync), the
 * conversation is fetched again so the new message shows.
 */
class SyncMessagesTask(
    private val viewModel: MessageDoctorViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitMessage()
    }
}
