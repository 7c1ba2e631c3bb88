package app.flow2

import agenda.item.DateProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * The chat screen's message items turned into the list's entries (each item with its attachment's
 * download state, an empty array for no items), restarted whenever the items change
 * (MessagePresenterImpl.stateFlow's transformLatest): the body is messageAttachmentsFlow.
 */
class MessageAttachmentsTransform(
    private val presenter: MessagePresenterImpl,
) : suspend (FlowCollector<Any?>, List<DateProvider>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, items: List<DateProvider>) {
        messageAttachmentsFlow(collector, items, presenter)
    }
}
