/*
 * Turns the current-user response into a DSOEmployeeAccount2 for the request's user, stamped with
 * the time of the call.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import app.model.DSOEmployeeAccount2
import java.util.Date

class DsoUserInfoLoader(
    private val repository: AuthRepository,
    private val request: Auth,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val dso = repository.getApi(request).getCurrentUser(singletonMapOf(request.credentials), "practice").asUser
        val createdAt = Date()
        return DSOEmployeeAccount2(
            request.userId,
            "FAKE_ID",
            dso.email,
            request,
            dso.dsoEmployeeId!!,
            null,
            dso.dsoId!!,
            dso.fullname,
            createdAt,
            dso.featureFlags.mfaEligible,
            dso.featureFlags.mfaEnabled,
        )
    }

}
