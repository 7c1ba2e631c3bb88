package app.scan4

import java.util.Date

/**
 * One entry of an account's event feed (a message, a scan published, a monitoring change, ...),
 * between the user it comes from and the user it is about. reviewStatus is 0 for none, then 1 todo,
 * 2 loading, 3 done, 4 processed; metadata is the event type's own details.
 */
data class Event(
    @JvmField val persistenceId: Int?,
    @JvmField val accountPersistenceId: Int,
    @JvmField val id: Int,
    @JvmField val type: NotificationEventType,
    @JvmField val creationDate: Date,
    @JvmField val actionRequired: Boolean,
    @JvmField val isResolved: Boolean,
    @JvmField val level: Severity,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val metadata: Any?,
    @JvmField val byUser: ListItem,
    @JvmField val aboutUser: ListItem,
    @JvmField val reviewStatus: Int,
    @JvmField val scanId: Int?,
)
