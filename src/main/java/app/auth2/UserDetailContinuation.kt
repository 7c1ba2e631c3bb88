/*
 * Loads the current user in the "practice" context and maps it to a DSOEmployee.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.DSOEmployee

internal suspend fun AuthRepository.userDetailContinuation(
    auth: Auth
): DSOEmployee {
    val api = apiFactory.getApi(auth.env)
    val headers = singletonMapOf(auth.credentials)
    val result = api.getCurrentUser(headers, "practice")
    val asUser = result.asUser
    // dsoEmployeeId and dsoId must both be present, since either one being null throws
    // NullPointerException.
    return DSOEmployee(asUser.dsoEmployeeId!!, asUser.fullname, asUser.dsoId!!, asUser.email)
}
