/*
 * Returns the byte size reported in a response's content-length header for the given id, after
 * patient.kind runs checkExternalUrl on that id.
 */
package app.auth2

import app.model.Auth
import app.model.Patient3
import app.util3.ImageShadowUtils.singletonMapOf

suspend fun loadContentLength(auth2: Auth, id: String, patient: Patient3, apiRepository: ConnectedApiRepository): Long {
    val entireAuth = patient.kind
    entireAuth.checkExternalUrl(id)
    // A missing header throws IllegalStateException, and a non-numeric value throws
    // NumberFormatException from toLong.
    return apiRepository.createApi(patient).deleteByUrl(singletonMapOf(entireAuth.credentials), id).raw().headers["content-length"]?.toLong() ?: throw IllegalStateException("No 'content-length' header.")
}
