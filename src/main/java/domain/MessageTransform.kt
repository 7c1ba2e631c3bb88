package domain

import app.messaging.MessageV2
import app.storage.messageHandleFlow
import app.viewmodel.MessageDoctorViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The conversation's stored messages turned into the timeline's entries (each message with its
 * attachment's download state, an empty array for no messages), restarted whenever the messages
 * change (MessageDoctorViewModel's transformLatest on observeMessages): the body is
 * messageHandleFlow. The caller's [kind] number is kept as given.
 */
class MessageTransform(
    private val viewModel: MessageDoctorViewModel,
    val kind: Int,
) : suspend (FlowCollector<Any?>, List<MessageV2>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, messages: List<MessageV2>) {
        messageHandleFlow(collector, messages, viewModel)
    }
}
