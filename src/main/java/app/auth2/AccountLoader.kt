/*
 * Logs in with the patient and practice ids through the default API, then builds a session from
 * that API's URL and name.
 */
package app.auth2

import app.model.Auth

suspend fun AccountLoader(owner: AuthRepository, patientId: String, practiceId: String): Auth {
    val defaultApi = owner.apiFactory.getDefaultApi()
    return owner.buildSession(defaultApi.api.login(patientId, practiceId), defaultApi.url, defaultApi.name.value)
}
