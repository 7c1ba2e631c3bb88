package app.messaging

/**
 * Pairs the messages with an optional next value.
 */
data class MessageList(
    val items: List<MessageV2>,
    val next: String?
)
