/*
 * Fetches the current user with the request's credentials and converts it to a practice user
 * through toPracticeUser, passing the request and the current time.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import java.util.Date

class PracticeUserLoader(
    private val repository: AuthRepository,
    private val request: Auth,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val currentUser = repository.getApi(request).getCurrentUser(singletonMapOf(request.credentials), "practice")
        return currentUser.asUser.toPracticeUser(request, Date())
    }
}
