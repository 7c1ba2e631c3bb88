/*
 * Builds a PracticeEmployeeRecord for the request's user from a single current-user call, copying
 * the email, name and MFA flags and stamping the current time.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import app.model.PracticeEmployeeRecord
import java.util.Date

class PracticeUserInfoLoader(
    private val repository: AuthRepository,
    private val request: Auth,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val currentUser = repository.getApi(request).getCurrentUser(singletonMapOf(request.credentials), "practice").asUser
        val createdAt = Date()
        // practiceEmployeeId must be present or this call throws NullPointerException. A null
        // practiceIds list becomes an empty list, and each id is converted to a string.
        return PracticeEmployeeRecord(
            request.userId,
            "FAKE_ID",
            currentUser.email,
            request,
            currentUser.practiceEmployeeId!!,
            null,
            currentUser.practiceIds.orEmpty().map { it.toString() },
            currentUser.fullname,
            createdAt,
            currentUser.featureFlags.mfaEligible,
            currentUser.featureFlags.mfaEnabled,
        )
    }
}
