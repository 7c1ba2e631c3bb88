/*
 * RelativeDate case InLessThanOneMonth, which holds the Date and a count of days.
 */
package app.domain.user

import java.util.Date

data class InLessThanOneMonth(
    override val date: Date,
    val days: Long
) : RelativeDate() {
    init {
        val months = days / 30
    }
}
