/*
 * Returns resetPasswordUrl from enableAzureMfa for "mobile" as a URL, or null when absent.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import java.net.URL

suspend fun AuthRepository.loadResetPasswordUrl(auth: Auth) : URL? {
    return getApi(auth).enableAzureMfa(singletonMapOf(auth.credentials), "mobile").resetPasswordUrl?.let { URL(it) }
}
