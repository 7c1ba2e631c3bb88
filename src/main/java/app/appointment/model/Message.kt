/*
 * Holds one chat message with its sender side, date and optional scan, auth and aligner data.
 */
package app.appointment.model

import agenda.item.DateProvider
import app.domain.user.PreviousScan
import app.messaging.AlignerInfo
import app.messaging.Message2
import app.model.Auth
import java.util.Date

data class Message (
    val fromPatient: Boolean,
    val message: Message2,
    @get:JvmName("getDateValue")
    val date: Date,
    val previousScan: PreviousScan?,
    val auth: Auth?,
    val alignerInfo: AlignerInfo?
) : DateProvider() {
    /**
     * The property getter is renamed getDateValue, so this DateProvider override can own the
     * getDate name on the JVM.
     */
    override fun getDate(): Date = date
}
