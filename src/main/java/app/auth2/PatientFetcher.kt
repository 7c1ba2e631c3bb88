/*
 * Calls clearForcedNextAlignerChange for one patient, using the API and credentials of the given
 * Auth. It returns the response converted to a patient model with the account id and kind from
 * params.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient3
import app.util3.ImageShadowUtils

internal class PatientFetcher(
    private val owner: ConnectedApiRepository, private val patientId: Int, private val params: Patient3
) {
    suspend operator fun invoke(auth: Auth): Any? {
        val api = owner.apiFactory.getApi(auth.env)
        val headers = ImageShadowUtils.singletonMapOf(auth.credentials)
        
        val v1 = api.clearForcedNextAlignerChange(headers, patientId)
        
        return v1.toPatientV2(params.accountId, params.kind)
    }
}
