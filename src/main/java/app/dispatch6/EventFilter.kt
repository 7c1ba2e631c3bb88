package app.dispatch6

import app.scan4.Event

/** The patient events still waiting on the practice (ItemPredicates.IS_PENDING_CASE). */
object EventFilter {
    /** True for an event that asks for an action and is not resolved yet. */
    fun matches(event: Event): Boolean = event.actionRequired && !event.isResolved
}
