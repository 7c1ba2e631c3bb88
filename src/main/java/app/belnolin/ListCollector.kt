/*
 * Casts source to Billing, so any other source throws, and collects its events into a step
 * collector built around state.
 */
package app.belnolin

import app.dispatch2.LibraryFlowStepCollector
import app.viewmodel.StateHolder

internal suspend fun ListCollector(source: EventSource, state: StateHolder) {
    val stepCollector = LibraryFlowStepCollector(mutableListOf(), 28, state)
    (source as Billing).events.collect(stepCollector)
}
