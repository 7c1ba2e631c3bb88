/*
 * Loads one message by id and writes its author details and send time into the owner's
 * `authorInfo` and `lastUpdated`. Registered patients go through `findMessageV2`. Other patients
 * first resolve a patient record through `remoteSource`, then load the message by persistence id
 * on the message store's dispatcher. Any lookup that yields null returns early, leaving both
 * values unchanged.
 */
package app.viewmodel

import kotlinx.coroutines.withContext
import app.model.PatientIdentity
import app.account.MessageByIdLoader
import app.events.AuthorInfo
import chat.toDoctor
import java.text.DateFormat

internal class LoadNotificationDetailLambda(
    private val owner: ScanDetailViewModel2,
    private val notificationId: Long
) {
    suspend fun run() {
        val patient = owner.currentPatient()
        // Registered patients read the message from the server, others from local storage
        if (patient != null && patient.isRegistered) {
            // `Long.toInt` keeps only the low 32 bits of `notificationId`, so ids outside the
            // `Int` range map to a different value.
            val remote = owner.messageLocal.findMessageV2(owner.accountId, notificationId.toInt())
            if (remote == null) {
                return
            }

            // Only the author key is filled here, with the names left null; both boolean flags are
            // the negation of `requiresAction`.
            owner.authorInfo.value =
                AuthorInfo(
                    remote.requiresAction.not(),
                    remote.fromUser.key,
                    null,
                    null,
                    remote.requiresAction.not()
                )
            // `SHORT`/`SHORT` formats the date and time in the default locale.
            owner.lastUpdated.value =
                DateFormat.getDateTimeInstance(
                    DateFormat.SHORT,
                    DateFormat.SHORT
                ).format(remote.creationDate)
        } else {
            val patientId = owner.remoteSource.fetchPatient(PatientIdentity(owner.userId, owner.accountId))
                ?: return
            val persistenceId = patientId.persistenceId ?: return
            val messageLocal = owner.messageLocal
            val local = withContext(messageLocal.dispatcher) {
                MessageByIdLoader(messageLocal, persistenceId.toInt(), notificationId).loadMessage()
            } ?: return

            owner.authorInfo.value =
                AuthorInfo(
                    local.toDoctor,
                    null,
                    if (local.toDoctor) patientId.firstName else patientId.doctorFirstName,
                    if (local.toDoctor) patientId.lastName else patientId.doctorLastName,
                    local.toDoctor.not()
                )
            owner.lastUpdated.value =
                DateFormat.getDateTimeInstance(
                    DateFormat.SHORT,
                    DateFormat.SHORT
                ).format(local.sentDate)
        }
    }
}
