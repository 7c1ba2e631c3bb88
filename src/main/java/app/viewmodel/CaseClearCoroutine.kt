/*
 * Toggles the selected attachment: a held file is removed and the file state cleared, otherwise
 * the attachment is shown or downloaded.
 */
package app.viewmodel

internal class CaseClearCoroutine(private val owner: AttachmentDetailViewModel) {

    suspend fun run() {
        // If either the records or the attachment id is missing, the run ends with nothing done.
        val identity = owner.fetchRecords() ?: return
        val id = owner.attachmentId ?: return
        val state = owner.fileFlow

        if (state.value != null) {
            owner.attachmentRepository.remove(id)
            state.value = null
        } else {
            owner.showOrDownload(identity, id)
        }
    }

}
