/*
 * RelativeDate case DayAfterTomorrow, which holds only the Date it describes.
 */
package app.domain.user

import java.util.Date

data class DayAfterTomorrow(
    override val date: Date,
) : RelativeDate()
