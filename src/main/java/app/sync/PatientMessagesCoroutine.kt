package app.sync

import app.appointment.model.Message as MessageItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import storage.loadPatient
import model.accountId

/**
 * Emits the patient's message items built from the doctor, the stored messages and the previous scans.
 */
internal class PatientMessagesCoroutine(private val repository: MessageProcessor) {
    suspend fun run(collector: FlowCollector<List<MessageItem>>) {
        // The conversation is fetched (and the patient's record stored) as the screen starts to
        // show it; after a send the screen syncs again (MessageDisplayJob).
        repository.syncPatientMessages()
        // Without a stored patient the function returns and the collector never receives a list.
        val patient = repository.patientDatabase.loadPatient(repository.patientProfile) ?: return

        val doctor = repository.doctorStore.observeDoctors(repository.patientProfile.accountId)
            .map { doctors -> doctors.firstOrNull() }
        val persistenceId = patient.persistenceId
        val messages = repository.messageRepository.observeMessages(persistenceId)
        val previousScans = repository.previousScanRepository.observePreviousScans(persistenceId)

        // previousScans only makes the list emit again when scans change; its value is ignored,
        // and no scan or newer message is passed, so dates are never shifted.
        collector.emitAll(combine(doctor, messages, previousScans) { owner, patientMessages, _ ->
            patientMessages.mapNotNull { message ->
                MessageProcessor.buildMessage(message, owner, null, null)
            }
        })
    }
}
