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
