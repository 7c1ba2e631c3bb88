package flowops

import app.events.PlaybackStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether any audio message of the conversation is playing, from the view model's audio states
 * (audio id to PlaybackStatus, MessageDoctorViewModel.itemsState): the conversation screen keeps
 * the display on while it is true (MessageDoctorCollector, mode 0). The same mapping as the
 * message tab's (MappingCollector index 27). The caller's [kind] number is kept as given; the
 * mapping does not depend on it.
 */
class MessagesItemsHolder(private val states: Flow<*>, val kind: Int) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        states.collect { value ->
            collector.emit((value as Map<*, *>).values.any { (it as PlaybackStatus).isPlaying })
        }
    }
}
