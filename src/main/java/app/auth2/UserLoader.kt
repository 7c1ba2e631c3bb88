/*
 * Fetches the current user with the "practice" argument and maps it to a CurrentUser through
 * ApiMapper. The field visibility code is kept from the request guardian account rather than taken
 * from the server.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.GuardianAccount2

class UserLoader(
    private val repository: AuthRepository,
    private val request: GuardianAccount2
) : suspend (Auth) -> CurrentUser {

    override suspend fun invoke(auth: Auth): CurrentUser {
        val wrapper = repository.apiFactory.getApi(auth.env).getCurrentUser(
            singletonMapOf(auth.credentials),
            "practice"
        )

        return with(ApiMapper) {
            wrapper.asUser.toCurrentUser(
                auth,
                fieldVisibilityCode = request.fieldVisibilityCode
            )
        }
    }
}
