/*
 * Pairs a comment's text with the Date it belongs to.
 */
package app.domain.user

import java.util.Date

data class ScanComment(
    val date: Date,
    val comment: String,
)
