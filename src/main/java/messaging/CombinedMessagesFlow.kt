package messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest values of [flows], in their order, handed to [transform] each time any of them emits
 * (once all have emitted), and the results emitted in turn: the conversation screen's timeline,
 * built from the patient, the messages, the audio states and the syncing flag
 * (MessageDoctorViewModel.combinedState). The caller's [mode] number is kept as given; the
 * combination does not depend on it.
 */
class CombinedMessagesFlow(
    private val flows: Array<Flow<*>>,
    val mode: Int,
    private val transform: suspend (Array<Any?>) -> Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val sources = flows.map { it as Flow<Any?> }
        combine(sources) { values -> transform(values) }.collect(collector)
    }
}
