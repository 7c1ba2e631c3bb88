/*
 * Sends the given list of ids to signRegulatoryDocuments with the Auth credentials, using the API
 * for that Auth's environment, and returns nothing.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.util3.ImageShadowUtils

internal class PatientListSender(
    private val owner: ConnectedApiRepository, private val items: List<Int>
) {
    suspend operator fun invoke(auth: Auth) {
        val api = owner.apiFactory.getApi(auth.env)
        val headers = ImageShadowUtils.singletonMapOf(auth.credentials)
        
        api.signRegulatoryDocuments(headers, items)
    }
}
