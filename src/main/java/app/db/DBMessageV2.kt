/*
 * Immutable message record linking account, event, content, and sender and recipient ids.
 */
package app.db

data class DBMessageV2(
    val accountPersistenceId: Int,
    val id: Int,
    val onUserId: Int,
    val creationDate: Long,
    val eventId: Int,
    val content: DBMessageContent,
    val fromUserInfoID: Int,
    val toUserInfoID: Int
)
