/*
 * Saves a batch of read statuses under storeId through the repository's message DAO, once
 * MessageBatchCoroutine's upload has succeeded.
 */
package app.sync

import domain.MessageReadStatus
import java.util.Date

internal class SaveMessagesCoroutine(private val storeId: Int,
                                     private val repository: MessageProcessor,
                                     private val messages: List<MessageReadStatus>) {
    suspend fun run() {
        // Every message is stored again with the current date.
        val newMessages = messages.map { message ->
            MessageReadStatus(message.messageId, message.text, message.type, Date())
        }

        // Date() is called once per message, so the dates in one batch may differ slightly.
        repository.messageDao.saveMessages(storeId, newMessages)
    }
}
