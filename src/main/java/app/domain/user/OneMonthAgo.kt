/*
 * RelativeDate case OneMonthAgo, which holds only the Date it describes.
 */
package app.domain.user

import java.util.Date

data class OneMonthAgo(
    override val date: Date,
) : RelativeDate()
