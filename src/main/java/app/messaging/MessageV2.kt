/*
 * Models a message tied to an Event and two ListItem users, and sets at construction whether its
 * event type needs action.
 */
package app.messaging

import app.common.MimeType
import app.scan4.Event
import app.scan4.ListItem
import resources.cache.UnreachableBranchException
import java.util.Date

data class MessageV2(
    val accountPersistenceId: Int,
    val id: Int,
    val onUserId: Int,
    val creationDate: Date,
    val event: Event,
    val fromUser: ListItem,
    val toUser: ListItem,
    val content: String?,
    val attachmentUrl: String?,
    val attachmentMimeType: MimeType?
) {

    // Event kinds are matched by their ordinal
    val requiresAction: Boolean = when (event.type.ordinal) {
        // Ordinals 6, 17 and 19 need action; an ordinal above 26 throws UnreachableBranchException
        // when the message is built.
        0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 20, 21, 22, 23, 24, 25, 26 -> false
        6, 17, 19 -> true
        else -> throw UnreachableBranchException(false)
    }
}
