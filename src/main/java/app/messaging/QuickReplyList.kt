package app.messaging

/**
 * Same shape as MessageList: items plus an optional next value.
 */
data class QuickReplyList(
    val items: List<QuickReply>,
    val next: String?
)
{
    /** The form the quick-reply loader builds it in: the next page's cursor, then the replies. */
    constructor(after: String?, quickReplies: List<QuickReply>) : this(items = quickReplies, next = after)
}
