/*
 * RelativeDate case LessThanOneYearAgo, which holds the Date and a count of days and derives a
 * whole number of months from it.
 */
package app.domain.user

import java.util.Date

data class LessThanOneYearAgo(
    override val date: Date,
    val days: Long
) : RelativeDate() {
    /**
     * Truncating division by 30, so for example 45 days gives 1 and 360 days gives 12.
     */
    val months: Long = days / 30
}
