/*
 * Uploads the ids of a batch of read statuses for a patient, then hands the same messages to
 * SaveMessagesCoroutine under storeId. run returns the combined Result.
 */
package app.sync

import domain.MessageReadStatus
import model.PatientSession
import results.andThen

internal class MessageBatchCoroutine(private val storeId: Int,
                                     private val repository: MessageProcessor,
                                     private val messages: List<MessageReadStatus>) {

    suspend fun run(patient: PatientSession): Result<Unit> {
        // Only the ids are uploaded; the text, type and date stay local.
        val sentIds = messages.map {
            it.messageId
        }

        val response = repository.messageApi.uploadBatch(patient, sentIds)
        // The messages are stored locally only once the upload succeeded.
        return response.andThen {
            SaveMessagesCoroutine(storeId, repository, messages).run()
        }
    }
}
