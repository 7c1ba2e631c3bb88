package app.auth2

import app.model.Auth
import java.util.Date

class FetchUserProfile(
    private val repository: AuthRepository,
    private val account: Auth
) {
  suspend fun invoke(): PatientSummary {

    // Makes two requests with the same headers. The user is fetched only for its MFA feature
    // flags.
    val user=repository.getApi(account).getCurrentUser(account.credentials.toAuthHeaders(), "practice").asUser
    val patient=repository.getApi(account).getPatientById(account.credentials.toAuthHeaders(), account.id)
    // The summary is stamped with the current time.
    return  patient .toPatientSummary(account, Date(),user.featureFlags.mfaEligible,user.featureFlags.mfaEnabled)
  }

}
