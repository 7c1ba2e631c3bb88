/*
 * Builds an Auth for an OAuth2 token by loading the current user from the default API with
 * "practice" as the second argument. A missing user id falls back to fallbackId, and the
 * environment comes from the default API's URL and name.
 */
package app.auth2

import app.domain.user.EnvironmentId
import app.model.Auth
import app.model.EnvAuth
import app.model.OAuth2
import app.util3.ImageShadowUtils.singletonMapOf
import com.h43.jalrarix.net.API

suspend fun UserSessionBuilder(owner: AuthRepository, oauth: OAuth2, fallbackId: Int): Auth {
    val defaultApi = owner.apiFactory.getDefaultApi()

    val user: API.UserDetail = defaultApi.api.getCurrentUser(singletonMapOf(oauth), "practice").asUser
    val userId: Int = user.userId ?: fallbackId
    return Auth(oauth, user.role, userId, EnvAuth(defaultApi.url, defaultApi.name), user.idByRole(), user.featureFlags.enableMobileApp)
}
