package app.di

import app.data.AttachmentFileType
import app.domain.user.PreviousScan
import app.events.PlaybackStatus
import ui.UiState
import java.util.Date

/**
 * An audio message of the patient's message list (MessageItemBuilder makes it, AudioMessageBinder2
 * binds it): downloadStatus is the attachment's download state (LoadingState, DownloadProgressState
 * or Downloaded) and playbackStatus the clip's playback state, both kept apart from the message.
 */
data class Audio(
    @JvmField val audioId: Long,
    @JvmField val date: Date,
    @JvmField val fromPatient: Boolean,
    @JvmField val content: String?,
    @JvmField val attachmentUrl: String,
    @JvmField val attachmentFileType: AttachmentFileType,
    @JvmField val downloadStatus: UiState,
    @JvmField val playbackStatus: PlaybackStatus,
    @JvmField val previousScan: PreviousScan?,
) : AppointmentDetails {
    override fun getId(): Long = audioId

    override fun getTitle(): String? = content

    override fun isConfirmed(): Boolean = fromPatient

    override fun getDate(): Date = date

    override fun getStatus(): PreviousScan? = previousScan

    override fun getDescription(): String? = content

    override fun getBooking(): AttachmentFileType = attachmentFileType

    override fun getFilename(): String = attachmentUrl
}
