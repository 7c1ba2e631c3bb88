/*
 * Does the same work as the attachment continuation for a contact message, reading its text
 * instead of content, and returns early when the message is null.
 */
package app.viewmodel

import app.messaging.Message2 as ContactMessage
import app.data.AttachmentFileType

internal class ContactSyncContinuation(
    private val input: ContactMessage?,
    private val repository: AttachmentDetailViewModel,
) {
    suspend operator fun invoke() {
        val message = input ?: return
        val attachmentUrl = message.attachmentUrl
        val text = message.text
        // A missing MIME type gives a null file type.
        val selectedFile = message.attachmentMimeType?.let(AttachmentFileType::findByKey)
        repository.onAttachmentSelected(attachmentUrl, text, selectedFile)
    }
}
