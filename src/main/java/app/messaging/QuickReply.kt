/*
 * Holds one saved reply with its creation date, title and content.
 */
package app.messaging

import java.util.Date

data class QuickReply(
    val creationDate: Date,
    val title: String,
    val content: String
)
