/*
 * Fetches the current user with the "practice" argument and reduces it to BasicAccountInfo: an id,
 * the email, the full name and the two MFA flags. Which id is taken depends on the runtime type of
 * the request account.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient3
import app.model.BasicAccountInfo
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.GuardianAccount2
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord

class UserProfileLoader(
    private val repository: AuthRepository,
    private val request: Patient3
) : suspend (Auth) -> BasicAccountInfo {

    override suspend fun invoke(auth: Auth): BasicAccountInfo {
        val wrapper = repository.getApi(auth).getCurrentUser(
            singletonMapOf(auth.credentials),
            "practice"
        )
        val response = wrapper.asUser

        return with(ApiMapper) {
            // The first matching type in the when wins. A request of any other type, or a response
            // whose matching id is null, makes the !! throw a NullPointerException.
            BasicAccountInfo(
                id = when (request) {
                    is DSOEmployeeAccount2 -> response.dsoEmployeeId
                    is Doctor -> response.doctorId
                    is GuardianAccount2 -> response.guardianId
                    is PatientAccount -> response.patientId
                    is PracticeEmployeeRecord -> response.practiceEmployeeId
                    else -> null
                }!!,
                email = response.email,
                fullName = response.fullname,
                mfaEnabled = response.featureFlags.mfaEnabled,
                mfaEligible = response.featureFlags.mfaEligible,
            )
        }
    }
}
