/*
 * Loads one page of up to 40 events, sorted by patient activity in descending order and filtered
 * to PatientSentMessageToDoctor events. The page is loaded for a doctor, a practice employee or a
 * DSO employee. The account's type picks both the endpoint and the id the query is scoped by.
 */
package app.auth2

import app.model.AccountTarget
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.Auth
import app.scan4.EventPage
import app.model.PracticeEmployeeRecord
import app.network2.IdList
import app.util3.ImageShadowUtils.singletonMapOf

suspend fun PatientActivityFetch(
    label: String,
    request: Auth,
    account: AccountTarget,
    repository: ConnectedApiRepository,
): EventPage {
    // The DSO branch passes null where the other two branches pass label, and any other account
    // type throws IllegalStateException.
    val context = when (account) {
        is Doctor -> repository.createApi(account).getDoctorEventsPage(
            singletonMapOf(request.credentials),
            account.roleId,
            40,
            "patient.activity:desc",
            label,
            "PatientSentMessageToDoctor",
        )
        is PracticeEmployeeRecord -> repository.createApi(account).getPracticeEventsPage(
            singletonMapOf(request.credentials),
            IdList(account.practiceIds),
            40,
            "patient.activity:desc",
            label,
            "PatientSentMessageToDoctor",
        )
        is DSOEmployeeAccount2 -> repository.createApi(account).getDsoEventsList(
            singletonMapOf(request.credentials),
            account.dsoId,
            40,
            "patient.activity:desc",
            null,
            "PatientSentMessageToDoctor",
        )
        else -> error("not know account type :$account")
    }
    // The raw page is converted into an EventPage using the account's id.
    return context.toEventPage(account.accountId)
}
