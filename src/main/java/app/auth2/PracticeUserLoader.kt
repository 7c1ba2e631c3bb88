package app.auth2

import app.model.Auth
import java.util.Date

class PracticeUserLoader(
    private val repository: AuthRepository,
    private val request: Auth,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        // The record is stamped with the load time, not a server timestamp.
        val currentUser = repository.getApi(request).getCurrentUser(request.credentials.toMap(), "practice")
        return currentUser.asUser.toPracticeUser(request, Date())
    }
}
