package dates

import app.tooth.support.DateUtils2
import java.util.Date

/** The start of this date's day in the device's time zone. */
fun Date.toLocalDay(): Date = DateUtils2.startOfDay(this)

/**
 * A check of a list of dates against [date]; kind 0: the date is not in the list yet.
 */
class DateListCheck(private val kind: Int, private val date: Date) : (List<Date>) -> Boolean {
    override fun invoke(dates: List<Date>): Boolean = when (kind) {
        0 -> date !in dates
        else -> throw IllegalArgumentException("kind $kind")
    }
}
