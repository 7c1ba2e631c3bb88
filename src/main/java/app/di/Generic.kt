package app.di

import app.data.AttachmentFileType
import app.domain.user.PreviousScan
import app.model.Auth
import ui.UiState
import java.util.Date

/**
 * A message of the patient's message list with a file attached that is not audio (MediaMessageHolder
 * binds it): downloadStatus is the attachment's download state, auth signs the preview's request.
 */
data class Generic(
    @JvmField val id: Long,
    @JvmField val date: Date,
    @JvmField val fromPatient: Boolean,
    @JvmField val content: String?,
    @JvmField val attachmentUrl: String,
    @JvmField val attachmentFileType: AttachmentFileType,
    @JvmField val downloadStatus: UiState,
    @JvmField val auth: Auth,
    @JvmField val previousScan: PreviousScan?,
) : AppointmentDetails {
    override fun getId(): Long = id

    override fun getTitle(): String? = content

    override fun isConfirmed(): Boolean = fromPatient

    override fun getDate(): Date = date

    override fun getStatus(): PreviousScan? = previousScan

    override fun getDescription(): String? = content

    override fun getBooking(): AttachmentFileType = attachmentFileType

    override fun getFilename(): String = attachmentUrl
}
