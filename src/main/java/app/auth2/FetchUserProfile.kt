/*
 * Builds the patient's account summary from two sequential requests: the current user, for its MFA
 * feature flags, and the patient record.
 */
package app.auth2

import app.model.Auth
import app.model.PatientAccount
import app.util3.ImageShadowUtils.singletonMapOf
import java.util.Date

class FetchUserProfile(
    private val repository: AuthRepository,
    private val account: Auth
) {
  suspend fun invoke(): PatientAccount {

    val user=repository.getApi(account).getCurrentUser(singletonMapOf(account.credentials), "practice").asUser
    val patient=repository.getApi(account).getPatientById(singletonMapOf(account.credentials), account.id)
    // Date() stamps the summary with the moment it was built.
    return  patient .toPatientSummary(account, Date(),user.featureFlags.mfaEligible,user.featureFlags.mfaEnabled)
  }

}
