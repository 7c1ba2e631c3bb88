/*
 * Cancels an appointment by sending a proxied request to the appointment's own cancel path.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.appointment.model.Appointment
import app.model.Auth
import app.util3.ImageShadowUtils

class FetchByPath(
    private val repository: app.auth2.ConnectedApiRepository,
    private val appointment: Appointment
) {
    suspend fun run(auth: Auth) {
        val factory = repository.apiFactory
        val env = auth.env
        val api = factory.getApi(env)
        val path = appointment.cancelPath
        // Only one leading slash is stripped, so "/a/b" becomes "a/b", and a path without one
        // passes unchanged.
        val context = path.removePrefix("/")
        val credentials = auth.credentials
        val headers = ImageShadowUtils.singletonMapOf(credentials)
        api.cancelProxiedRequest(context, headers)
    }
}
