package app.sync

/**
 * The owner of the event request handlers: the repository whose event store they schedule into.
 */
internal typealias SyncOwner = EventSyncRepository

/**
 * The handlers EventSyncRepository hands to toResult for requestSync and sendEventUpdate. Like
 * PendingFlushLambda (sendEvent), each schedules the page's events and answers its cursor.
 */
internal typealias ApiModule = QueueFlushLambda
internal typealias EventDetailsLoader = RetryFlushLambda
