/*
 * Loads one message for the attachment screen, records its attachment URL on the owner, then
 * caches the file and starts a refresh. Registered patients read through `messageV2Repository`'s
 * remote source. Other patients resolve a stored patient record and load by persistence id on the
 * store's dispatcher. Each message is applied in a separate `viewModelScope` coroutine, so `run`
 * does not wait for it.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.PatientIdentity
import app.account.MessageByIdLoader

internal class LoadPatientNotificationLambda(
    private val owner: AttachmentDetailViewModel,
    private val notificationId: Int
) {
    suspend fun run() {
        val patient = owner.currentPatient()
        // Registered patients read the message from the server, others from local storage
        if (patient != null && patient.isRegistered) {
            val remote = owner.messageV2Repository.remoteSource.fetchPage(notificationId, owner.messageId.toInt())
            // A null result clears `attachmentUrl`, and the apply step still launches with null.
            owner.attachmentUrl = remote?.attachmentUrl
            owner.viewModelScope.launch { ApplyRemoteMessageLambda(remote, owner).run() }
        } else {
            val patientId = owner.storageConfig.fetch(PatientIdentity(owner.userId, notificationId))
            val persistenceId = patientId?.persistenceId
            if (persistenceId != null) {
                val messageLocal = owner.messageRepository.messageLocal
                val local = withContext(messageLocal.dispatcher) {
                    MessageByIdLoader(messageLocal, persistenceId.toInt(), owner.messageId).run()
                }
                owner.attachmentUrl = local?.attachmentUrl
                owner.viewModelScope.launch { ApplyLocalMessageLambda(local, owner).run() }
            }
        }
        // The patient is read again; the file is fetched only when both it and a URL are present.
        val current = owner.currentPatient()
        val attachmentUrl = owner.attachmentUrl
        if (current != null && attachmentUrl != null) {
            owner.getCachedFile(current, attachmentUrl)
        }
        // The new refresh job replaces the reference held in `owner.job`.
        owner.job = owner.viewModelScope.launch { RefreshNotificationsLambda(owner).run() }
    }
}
