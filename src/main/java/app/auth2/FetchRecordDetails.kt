/*
 * Cancels a scan's photoset on the patient's profile and sends the given reason with the
 * credentials header.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.capture.Scan
import app.model.Auth
import app.model.Patient
import app.util3.ImageShadowUtils

class FetchRecordDetails(
    private val repository: app.auth2.ConnectedApiRepository,
    private val patient: Patient,
    private val scan: Scan,
    private val reason: String
) {
    suspend fun run(auth: Auth) {
        val factory = repository.apiFactory
        val env = auth.env
        val api = factory.getApi(env)
        val credentials = auth.credentials
        val headers = ImageShadowUtils.singletonMapOf(credentials)
        val profileId = patient.profileId
        // Throws a NullPointerException before any request is made if the scan has no photoset id.
        val photosetId = scan.photosetId!!
        api.cancelPhotoset(headers, profileId, photosetId, reason)
    }
}
