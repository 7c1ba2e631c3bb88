package app.di

import app.domain.user.PreviousScan
import java.util.Date

/**
 * A plain text message of the patient's message list (ContentMessageHolder kind 0 binds it and
 * loads the previews of the links in its text).
 */
data class LinkPreview(
    @JvmField val id: Long,
    @JvmField val date: Date,
    @JvmField val fromPatient: Boolean,
    @JvmField val content: String?,
    @JvmField val previousScan: PreviousScan?,
) : Appointment {
    override fun getId(): Long = id

    override fun getTitle(): String? = content

    override fun isConfirmed(): Boolean = fromPatient

    override fun getDate(): Date = date

    override fun getStatus(): PreviousScan? = previousScan
}
