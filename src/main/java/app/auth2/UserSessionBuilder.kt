package app.auth2

import app.model.AuthEnvironment
import app.model.EnvAuth
import app.model.OAuth2
import app.util3.singletonMapOf
import com.h43.jalrarix.net.API

suspend fun UserSessionBuilder(owner: AuthRepository, oauth: OAuth2, fallbackId: Int): EnvAuth {
    val defaultApi = owner.apiFactory.getDefaultApi()

    // The current user is fetched from the default API with the "practice" argument.
    val user: API.UserDetail = defaultApi.api.getCurrentUser(singletonMapOf(oauth), "practice").asUser
    // A user without an id takes the caller's fallbackId.
    val userId: Int = user.userId ?: fallbackId
    return EnvAuth(oauth, user.role, userId, AuthEnvironment(defaultApi.url, defaultApi.name), user.idByRole(), user.featureFlags.enableMobileApp)
}
