/*
 * RelativeDate case DayBeforeTomorrow, which holds only the Date it describes.
 */
package app.domain.user

import java.util.Date

data class DayBeforeTomorrow(
    override val date: Date,
) : RelativeDate()
