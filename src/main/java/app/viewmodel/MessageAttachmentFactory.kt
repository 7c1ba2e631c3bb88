/*
 * Builds an attachment source chosen by kind. Kind 0 resolves a MessageStore from Kodein, keyed by
 * the owner's user id and the attachment id. Any other kind returns the repository's attachment
 * flow with null values dropped.
 */
package app.viewmodel

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.flow.filterNotNull
import model.MessageStoreKey
import store.MessageStore

internal class MessageAttachmentFactory(
    private val owner: MessageAttachmentOwner,
    private val attachmentId: Int,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.kodein.with(MessageStoreKey(owner.userId, attachmentId)).instance<MessageStore>()
            else -> owner.messageRepository.observeAttachments(owner.userId, attachmentId).filterNotNull()
        }
    }
}
