/*
 * Loads one patient by id through the API for auth's environment and tags the result with the
 * account's id and kind.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.doctor2.PatientV2
import app.model.Auth

class FetchPatient(
    private val repository: ConnectedApiRepository,
    private val patientId: Int,
    private val account: Patient4
) {
  suspend fun invoke(auth: Auth): PatientV2 {
   return repository.apiFactory.getApi(auth.env).getPatient2(singletonMapOf(auth.credentials),patientId).toPatientV2(account.accountId,account.kind)
  }
}
