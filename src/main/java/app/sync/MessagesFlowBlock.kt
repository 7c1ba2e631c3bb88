package app.sync

import app.appointment.model.Message as MessageItem
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The flow block of a patient's message items (MessagePresenterImpl.stateFlow): runs
 * PatientMessagesCoroutine for the repository on the flow's collector.
 */
internal class MessagesFlowBlock(
    private val repository: MessageProcessor,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<List<MessageItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<MessageItem>>) {
        PatientMessagesCoroutine(repository).run(collector)
    }
}
