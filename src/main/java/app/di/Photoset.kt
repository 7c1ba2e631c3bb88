package app.di

import app.domain.user.PreviousScan
import java.util.Date

/** Timeline entry for one published scan (photoset) of the patient. */
data class Photoset(
    @JvmField val previousScan: PreviousScan,
    @JvmField val cancelled: Boolean,
    @JvmField val date: Date,
) : TimelineItem {
    val photosetId: String get() = previousScan.photosetId
}
