/*
 * Counts events that need action for one account, picking the API call by the account's concrete
 * type: a Doctor by role id, a practice employee by its practice ids, a DSO employee by DSO id.
 */
package app.auth2

import app.model.Auth
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.PracticeEmployeeRecord
import app.model.Patient3
import app.network2.IdList
import app.util3.ImageShadowUtils

class CountLoader(private val account: Patient3, private val repository: ConnectedApiRepository) :
    suspend (Auth) -> Any? {
    /**
     * Every branch sends the same comma-separated event type filter, and count is read from
     * whichever reply came back.
     */
    override suspend fun invoke(auth: Auth): Any? =
        when (account) {
            is Doctor -> {
                repository.createApi(account).countDoctorActionRequiredByType(
                    ImageShadowUtils.singletonMapOf(auth.credentials),
                    account.roleId,
                    "ComfortScanCancelledByPatient,ComfortScanPublished"
                )
            }
            is PracticeEmployeeRecord -> {
                repository.createApi(account).countPracticeActionRequired(
                    ImageShadowUtils.singletonMapOf(auth.credentials),
                    IdList(account.practiceIds),
                    "ComfortScanCancelledByPatient,ComfortScanPublished"
                )
            }
            is DSOEmployeeAccount2 -> {
                repository.createApi(account).countDsoActionRequired(
                    ImageShadowUtils.singletonMapOf(auth.credentials),
                    account.dsoId,
                    "ComfortScanCancelledByPatient,ComfortScanPublished"
                )
            }
            else -> {
                // Any other account type throws IllegalStateException before any request is made.
                error("not know account type :$account")
            }
        }.count
}
