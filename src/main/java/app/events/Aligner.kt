/*
 * Holds one immutable Record whose extra payload is aligner information, beside the shared id,
 * date, sender, text, review status and type fields.
 */
package app.events

import app.messaging.AlignerInfo
import app.scan4.NotificationEventType
import java.util.Date

data class Aligner(

    override val id: Int,
    override val eventId: Int,
    override val date: Date,
    override val fromPatient: Boolean,
    override val content: String?,
    override val reviewStatus: Int,
    override val type: NotificationEventType,
    val alignerInfo: AlignerInfo

): Record
