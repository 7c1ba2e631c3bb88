/*
 * A Record variant with only the shared fields (id, event id, date, sender side, text, review
 * status, type) and no extra payload.
 */
package app.events

import app.scan4.NotificationEventType
import java.util.Date

data class LinkPreview(
    override val id: Int,
    override val eventId: Int,
    override val date: Date,
    override val fromPatient: Boolean,
    override val content: String?,
    override val reviewStatus: Int,
    override val type: NotificationEventType
): Record
