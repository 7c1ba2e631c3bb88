package app.auth2

import app.model.Auth
import app.model.PatientAccount
import app.model.Patient

/**
 * Fetches the patient by profileId and builds a summary. The MFA flags and cacheKey come from the
 * request account, not from the response.
 */
class PatientByIdLoader(
    private val repository: AuthRepository,
    private val request: PatientAccount
) : suspend (Auth) -> Patient {

    override suspend fun invoke(auth: Auth): Patient {
        return with(ApiMapper) {
            repository.apiFactory.create(auth.env).getPatient3(
                auth.credentials.singletonMapOf(),
                request.profileId
            ).toPatientSummary(
                auth,
                request.mfaEligible,
                request.mfaEnabled,
                request.cacheKey
            )
        }
    }
}
