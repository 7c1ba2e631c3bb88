/*
 * An AttachmentAction carrying a single template string, compared by value as a data class.
 */
package app.events

data class AddQuickReply(val template: String) : AttachmentAction()
