/*
 * Looks up which platform a user belongs to by email through the default API.
 */
package app.auth2

import auth.UserPlatformLocator

internal suspend fun AuthRepository.platformLookupContinuation(
    email: String
): UserPlatformLocator {
    val u = apiFactory.getDefaultApi()
    val encoded = java.net.URLEncoder.encode(email, Charsets.UTF_8.name())
    val result = u.api.locateUser(encoded)
    // A status of 1 maps to 2, and every other status maps to 1.
    return UserPlatformLocator(result.platformId, if (result.status == 1) 2 else 1)
}
