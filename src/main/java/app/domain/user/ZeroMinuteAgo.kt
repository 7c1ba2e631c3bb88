/*
 * RelativeDate case ZeroMinuteAgo, which holds only the Date it describes.
 */
package app.domain.user

import java.util.Date

data class ZeroMinuteAgo(
    override val date: Date,
) : RelativeDate()
