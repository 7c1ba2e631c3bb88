package app.viewmodel

internal class CaseLoadCoroutine(private val owner: AttachmentDetailViewModel) {

    /**
     * Loads the current patient and opens the selected attachment for them.
     */
    suspend fun run() {
        // Stops without opening anything when records or the attachment id are missing.
        val identity = owner.fetchRecords() ?: return
        val id = owner.attachmentId ?: return
        owner.openAttachment(identity, id)
    }
}
