/*
 * Requests a comfort photoset for the patient's profile through the API of the session's
 * environment, sending the credentials wrapped by singletonMapOf.
 */
package app.auth2

import app.model.Auth
import app.model.Patient
import app.util3.ImageShadowUtils.singletonMapOf

suspend fun AccountApiCall(
    repository: ConnectedApiRepository,
    patient: Patient,
    session: Auth,
) { repository.apiFactory.getApi(session.env).requestComfortPhotoset(singletonMapOf(session.credentials), patient.profileId) }
