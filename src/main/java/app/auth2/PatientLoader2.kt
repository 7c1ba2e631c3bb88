/*
 * Fetches a patient by calling forceNextAlignerChange on the API cached for the auth server, then
 * converts the result to PatientV2 using the account's id and kind.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient3
import app.util3.ImageShadowUtils

class PatientLoader2(
    private val provider: ConnectedApiRepository,
    private val patientId: Int,
    private val account: Account2,
) {

    suspend operator fun invoke(auth: Auth): app.doctor2.PatientV2 {
        val api = provider.apiCache.get(auth.server)
        val value = ImageShadowUtils.singletonMapOf(auth.credentials)
        return api.forceNextAlignerChange(value, patientId)
            .toPatientV2(account.accountId, account.kind)
    }
}
