package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Started when the conversation screen's view model is created: the conversation is marked read,
 * which then refreshes the messages from the first page (markConversationRead).
 */
class InitialMessagesTask(
    private val viewModel: MessageDoctorViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.markConversationRead()
    }
}
