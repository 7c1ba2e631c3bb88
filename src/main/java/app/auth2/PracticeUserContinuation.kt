/*
 * Loads the current user in the "practice" context and maps it to a PracticeEmployee.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.PracticeEmployee

internal suspend fun AuthRepository.practiceUserContinuation(
    auth: Auth
): PracticeEmployee {
    val api = apiFactory.getApi(auth.env)
    val headers = singletonMapOf(auth.credentials)
    val result = api.getCurrentUser(headers, "practice")
    val asUser = result.asUser
    // A null practiceEmployeeId throws NullPointerException; null practiceIds become an empty
    // list, and each id is turned into a string.
    return PracticeEmployee(asUser.practiceEmployeeId!!, asUser.fullname, asUser.email, asUser.practiceIds.orEmpty().map { it.toString() })
}
