/*
 * RelativeDate case InLessThanOneYear, which holds the Date and a count of days and derives a
 * whole number of months from it.
 */
package app.domain.user

import java.util.Date

data class InLessThanOneYear(
    override val date: Date,
    val days: Long
) : RelativeDate() {
    /**
     * Integer division truncates and treats every month as 30 days, so 75 days gives 2 and 29 days
     * gives 0.
     */
    val months: Long = days / 30
}
