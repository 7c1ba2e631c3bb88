/*
 * Loads the first page of events for one account, picking the endpoint by account type, and turns
 * the reply into an event page tied to the account's id.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.PracticeEmployeeRecord
import app.model.Patient3
import app.network2.IdList
import app.util3.ImageShadowUtils

class CursorListLoader(
    private val sortOrder: String,
    private val account: Patient3,
    private val repository: ConnectedApiRepository,
) : suspend (Auth) -> Any? {
    /**
     * Each branch asks for 40 events, passes sortOrder through unchanged and filters on the same
     * two event types.
     */
    override suspend fun invoke(auth: Auth): Any? =
        when (account) {
            is Doctor -> {
                // Doctors' events are ordered by patient activity, newest first, unlike the other
                // two branches.
                repository.createApi(account).getDoctorEvents(
                    ImageShadowUtils.singletonMapOf(auth.credentials),
                    account.roleId, 40, "patient.activity:desc", sortOrder,
                    "ComfortScanCancelledByPatient,ComfortScanPublished"
                )
            }
            is PracticeEmployeeRecord -> {
                // Practice and DSO events are ordered by creation date, newest first.
                repository.createApi(account).getPracticeEvents(
                    ImageShadowUtils.singletonMapOf(auth.credentials),
                    IdList(account.practiceIds), 40, "creation_date:desc", sortOrder,
                    "ComfortScanCancelledByPatient,ComfortScanPublished"
                )
            }
            is DSOEmployeeAccount2 -> {
                repository.createApi(account).getDsoEventsPage(
                    ImageShadowUtils.singletonMapOf(auth.credentials),
                    account.dsoId, 40, "creation_date:desc", sortOrder,
                    "ComfortScanCancelledByPatient,ComfortScanPublished"
                )
            }
            else -> {
                // An unknown account type throws here, so toEventPage never runs for it.
                error("not know account type :$account")
            }
        }.toEventPage(account.accountId)
}
