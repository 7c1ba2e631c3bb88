package app.di

import app.domain.user.PreviousScan
import app.messaging.AlignerInfo
import java.util.Date

/**
 * A message of the patient's message list that reports aligner wear (ActionMessageViewHolder
 * shows alignerInfo's state and range); it has no attachment.
 */
data class AlignerItem(
    @JvmField val id: Long,
    @JvmField val date: Date,
    @JvmField val fromPatient: Boolean,
    @JvmField val content: String?,
    @JvmField val alignerInfo: AlignerInfo,
    @JvmField val previousScan: PreviousScan?,
) : Appointment {
    override fun getId(): Long = id

    override fun getTitle(): String? = content

    override fun isConfirmed(): Boolean = fromPatient

    override fun getDate(): Date = date

    override fun getStatus(): PreviousScan? = previousScan
}
