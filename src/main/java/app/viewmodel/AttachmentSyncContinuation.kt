/*
 * Turns an optional MessageV2 into an attachment selection on the detail view model, passing its
 * URL, content and file type; a null message does nothing.
 */
package app.viewmodel

import app.messaging.MessageV2
import app.data.AttachmentFileType

internal class AttachmentSyncContinuation(
    private val input: MessageV2?,
    private val repository: AttachmentDetailViewModel,
) {
    suspend operator fun invoke() {
        val message = input ?: return
        val attachmentUrl = message.attachmentUrl
        val text = message.content
        // The file type is null when the message has no MIME type; otherwise findByKey looks it up
        // from that key.
        val selectedFile = message.attachmentMimeType?.let(AttachmentFileType::findByKey)
        repository.onAttachmentSelected(attachmentUrl, text, selectedFile)
    }
}
