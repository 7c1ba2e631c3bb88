/*
 * Counts the unresolved "PatientSentMessageToDoctor" events for a doctor, a practice employee or a
 * DSO employee account, picking the matching endpoint by the account's type.
 * SentMessageCountContinuation wraps this call as a suspending block that receives the Auth, so
 * the caller supplies the credentials when it runs the block. Any other account type fails with
 * IllegalStateException.
 */
package app.auth2

import app.model.Auth
import app.model.Doctor
import app.model.DSOEmployeeAccount2
import app.model.Patient3
import app.model.PracticeEmployeeRecord
import app.network2.IdList
import app.util3.ImageShadowUtils.singletonMapOf

internal suspend fun ConnectedApiRepository.sentMessageCountContinuation(
    patient: Patient3,
    auth: Auth
): Int {
    val count = when (patient) {
        is Doctor -> {
            // Each branch builds its API from the account through createApi rather than from
            // auth.env, then sends the credentials as headers.
            val api = createApi(patient)
            val headers = singletonMapOf(auth.credentials)
            api.countDoctorUnresolvedEvents(headers, patient.roleId, "PatientSentMessageToDoctor")
        }
        is PracticeEmployeeRecord -> {
            val api = createApi(patient)
            val headers = singletonMapOf(auth.credentials)
            // Practice employees are counted across all of their practiceIds at once, sent wrapped
            // in an IdList.
            api.countPracticeUnresolvedActionRequired(
                headers,
                IdList(patient.practiceIds),
                "PatientSentMessageToDoctor"
            )
        }
        is DSOEmployeeAccount2 -> {
            val api = createApi(patient)
            val headers = singletonMapOf(auth.credentials)
            api.countDsoUnresolvedEvents(headers, patient.dsoId, "PatientSentMessageToDoctor")
        }
        else -> throw IllegalStateException("not know account type :$patient")
    }
    // The response's count field is converted with toInt.
    return count.count.toInt()
}

/**
 * The request block of the dashboard's sent message count (DashboardSyncModule.syncAccountStrict).
 * The first argument is the unused continuation slot of the block.
 */
class SentMessageCountContinuation(
    completion: kotlin.coroutines.Continuation<*>?,
    private val patient: Patient3,
    private val repository: ConnectedApiRepository
) : suspend (Auth) -> Any {
    /**
     * The call is delegated with the stored patient and the Auth supplied by the caller of the
     * block.
     */
    override suspend fun invoke(auth: Auth): Any = repository.sentMessageCountContinuation(patient, auth)
}
