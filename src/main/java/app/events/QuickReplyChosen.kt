/*
 * A QuickReplyState variant holding the text content of the chosen quick reply.
 */
package app.events

data class QuickReplyChosen(
    val content: String
): QuickReplyState()
