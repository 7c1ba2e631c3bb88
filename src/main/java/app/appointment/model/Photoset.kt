package app.appointment.model

import app.domain.user.PreviousScan
import java.util.Date

/**
 * date overrides DateProvider's; unlike Message, previousScan is required here.
 */
data class Photoset(
    val previousScan: PreviousScan,
    val isCancelled: Boolean,
    override val date: Date
) : DateProvider()
