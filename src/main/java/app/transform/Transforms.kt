package app.transform

import app.domain.user.PreviousScan
import java.util.Date

object Transforms {
    /** The date of a scan's stage: 0 its start, 1 its last update (when a cancelled scan was closed). */
    fun stepDate(scan: PreviousScan, index: Int): Date =
        Date(if (index == 0) scan.startDate else scan.createdDate ?: scan.startDate)
}
