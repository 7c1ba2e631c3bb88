package app.messaging

/**
 * Same shape as MessageList: items plus an optional next value.
 */
data class QuickReplyList(
    val items: List<QuickReply>,
    val next: String?
)
