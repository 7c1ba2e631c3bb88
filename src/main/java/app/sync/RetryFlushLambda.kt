package app.sync

import app.scan4.ScheduledEvent

/**
 * Hands a scheduled event's events to the owner's event repository, then returns the event's
 * result unchanged.
 */
internal class RetryFlushLambda(private val owner: SyncOwner) : suspend (ScheduledEvent) -> Any? {
    override suspend fun invoke(
        event: ScheduledEvent
    ): Any? {
        owner.eventRepository.scheduleEvents(event.events, null)
        return event.result
    }
}
