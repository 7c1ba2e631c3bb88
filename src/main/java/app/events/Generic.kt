/*
 * A Contact record carrying the shared message fields, an attachment URL with its file type, the
 * download progress of that attachment and an Auth value.
 */
package app.events

import app.data.AttachmentFileType
import app.model.Auth
import app.scan4.NotificationEventType
import app.util3.BaseProgress
import java.util.Date

data class Generic(
    override val id: Int,
    override val eventId: Int,
    override val date: Date,
    override val fromPatient: Boolean,
    override val content: String?,
    override val reviewStatus: Int,
    override val type: NotificationEventType,
    override val attachmentUrl: String,
    override val attachmentFileType: AttachmentFileType,
    val downloadStatus: BaseProgress,
    val auth: Auth
): Contact
