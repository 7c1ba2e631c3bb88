/*
 * Fetches one patient with getPatient3 and turns it into a PatientAccount summary when invoked
 * with an Auth. The Auth picks the API environment and supplies the credentials. The request
 * account contributes only the profile id to fetch, plus the login date and the MFA flags that are
 * copied onto the result.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.PatientAccount
import app.model.Patient

class PatientByIdLoader(
    private val repository: AuthRepository,
    private val request: PatientAccount
) : suspend (Auth) -> PatientAccount {

    /** The form AccountUpdateCoroutine builds it in (repository, request, completion); completion is not used. */
    constructor(
        repository: AuthRepository,
        request: PatientAccount,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(repository, request)

    override suspend fun invoke(auth: Auth): PatientAccount {
        return with(ApiMapper) {
            repository.apiFactory.getApi(auth.env).getPatient3(
                singletonMapOf(auth.credentials),
                request.profileId
            ).toPatientSummary(
                auth,
                request.loginDate,
                request.mfaEligible,
                request.mfaEnabled
            )
        }
    }
}
