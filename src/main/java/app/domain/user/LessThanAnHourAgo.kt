/*
 * RelativeDate case LessThanAnHourAgo, which holds the Date and a count of minutes.
 */
package app.domain.user

import java.util.Date

data class LessThanAnHourAgo(
    override val date: Date,
    val minutes: Long
) : RelativeDate()
