/*
 * Passes the request's cookie, the redirect interceptor's base URL as a string, and the parsed
 * redirect's platform to the resolver's updateBaseUrl.
 */
package app.interceptor

import app.domain.user.PlatformRedirect

class RedirectRequestCoroutine(
    val redirect: RedirectInterceptor,
    val cookie: String,
    val body: PlatformRedirect
) {
    suspend fun run() {
        redirect.resolver.updateBaseUrl(
            cookie,
            redirect.url.toString(),
            body.platform)
    }
}
