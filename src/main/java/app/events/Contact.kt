package app.events

import app.data.AttachmentFileType

/**
 * A message with an attachment; extends Record, so implementers must also supply every Record field.
 */
interface Contact : Record, messages.SentMessage {
    val attachmentUrl: String
    val attachmentFileType: AttachmentFileType
}
