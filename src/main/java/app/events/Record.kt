package app.events

import app.scan4.NotificationEventType
import java.util.Date

/**
 * A message of the conversation. Implementers must provide every field below; it also counts as
 * a Marker.
 */
interface Record : Marker, messages.Message {
    val id: Int
    val eventId: Int
    val date: Date
    val fromPatient: Boolean
    val content: String?
    val reviewStatus: Int
    val type: NotificationEventType

    /** The accessors the message list holders call (BaseMessageViewHolder). */
    fun isActive(): Boolean = fromPatient

    fun title(): String? = content

    fun status(): Int = reviewStatus

    fun details(): NotificationEventType = type

    fun createdAt(): Date = date

    /** The text the message menu copies (messages.Message). */
    override fun getText(): String? = content
}
