package app.scan4

/** A page of events as the event request handlers (PendingFlushLambda and its twins) receive it. */
typealias ScheduledEvent = EventPage
