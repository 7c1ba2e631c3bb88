/*
 * RelativeDate case Yesterday, which holds only the Date it describes.
 */
package app.domain.user

import java.util.Date

data class Yesterday(
    override val date: Date,
) : RelativeDate()
