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

// The lazy values of the attachment pager's view model (ScanDetailViewModel2), built in its
// constructor in this order: headerLazy (AccountLazyInitializer 0), footerLazy (LazyInitializer 0),
// titleLazy (AccountLazyInitializer 1), subtitleLazy (LazyInitializer 1). The pages are the ids of
// the patient's messages that carry an attachment, as Long (the pager's stable ids).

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

/**
 * Kind 0: the message_v2 repository. Kind 1: the stored messages of the patient (offline
 * accounts), as the ids of those with an attachment; nothing while the patient is not stored.
 */
class LazyInitializer(
    private val owner: ScanDetailViewModel2,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.kodein.instance<MessageV2Repository>()
        else -> flow {
            val processor = owner.messageProcessor.value
            val patient = processor.patientDatabase.loadPatient(processor.patientProfile) ?: return@flow
            emitAll(
                processor.messageRepository.observeMessages(patient.persistenceId)
                    .map { messages -> messages.filter { it.attachmentUrl != null }.map { it.id } }
            )
        }
    }
}

@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.messageProcessor: Lazy<MessageProcessor>
    get() = headerLazy as Lazy<MessageProcessor>

@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.messageRepository: Lazy<MessageV2Repository>
    get() = footerLazy as Lazy<MessageV2Repository>

/** The attachment pages of a connected (registered) account: its message_v2 rows. */
@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.connectedScans: Lazy<Flow<List<Long>>>
    get() = titleLazy as Lazy<Flow<List<Long>>>

/** The attachment pages of an offline patient account: the patient's stored messages. */
@Suppress("UNCHECKED_CAST")
val ScanDetailViewModel2.offlineScans: Lazy<Flow<List<Long>>>
    get() = subtitleLazy as Lazy<Flow<List<Long>>>
