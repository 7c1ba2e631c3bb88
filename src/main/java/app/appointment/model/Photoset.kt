/*
 * Pairs a previous scan with a cancellation flag and a date, and supplies that date through
 * DateProvider.
 */
package app.appointment.model

import agenda.item.DateProvider
import app.domain.user.PreviousScan
import java.util.Date

data class Photoset(
    val previousScan: PreviousScan,
    val isCancelled: Boolean,
    @get:JvmName("getDateValue")
    val date: Date
) : DateProvider() {
    override fun getDate(): Date = date
}
