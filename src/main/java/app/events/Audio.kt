package app.events

import app.data.AttachmentFileType
import app.scan4.NotificationEventType
import app.util3.BaseProgress
import java.util.Date

/**
 * Audio Contact entry; downloadStatus tracks the attachment download and playbackStatus tracks
 * playback separately.
 */
data class Audio(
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
    val playbackStatus: PlaybackStatus
): Contact {
    /** The clip's key in the conversation's playback states (MessageActions reads it as audioId): the message id. */
    @JvmField val audioId: Long = id.toLong()
}
