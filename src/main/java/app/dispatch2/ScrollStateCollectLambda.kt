/*
 * Collects every event from the interaction source into a LibraryFlowStepCollector that holds a
 * new InteractionList and the scroll state. The source must be mutable, and the call suspends
 * while collection runs.
 */
package app.dispatch2

import androidx.compose.foundation.interaction.MutableInteractionSource as EventDispatcher
import androidx.compose.foundation.interaction.InteractionSource as EventSource
import app.interaction.InteractionList

suspend fun collectScrollState(scrollState: DatedValue, interactionSource: EventSource) {
    val interactions = InteractionList()
    (interactionSource as EventDispatcher).events.collect(LibraryFlowStepCollector(interactions, 0, scrollState))
}
