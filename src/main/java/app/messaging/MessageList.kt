package app.messaging

/**
 * Pairs the messages with an optional next value.
 */
data class MessageList(
    val items: List<MessageV2>,
    val next: String?
) {
    /** The form the message page request builds it in: the next cursor first. */
    constructor(next: String?, items: List<MessageV2>) : this(items, next)
}
