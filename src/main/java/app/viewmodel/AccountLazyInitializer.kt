package app.viewmodel

import app.model.PatientIdentity
import app.sync.MessageProcessor
import app.sync.MessageV2Repository
import app.sync.observeMessages
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import storage.loadPatient

/**
 * Kind 0: the message processor of the shown patient (the view model's second id, kept as limit)
 * under [accountPersistenceId]. Kind 1: the connected (registered) account's message_v2 rows for
 * that patient, as the ids of those with an attachment.
 */
class AccountLazyInitializer(
    private val owner: ScanDetailViewModel2,
    private val accountPersistenceId: Int,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.kodein.with(PatientIdentity(owner.limit, accountPersistenceId)).instance<MessageProcessor>()
        else -> owner.messageRepository.value.observeMessages(owner.limit, accountPersistenceId)
            .map { messages -> messages.filter { it.attachmentUrl != null }.map { it.id.toLong() } }
    }
}
