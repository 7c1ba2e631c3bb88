/*
 * Casts the interceptor's owner to CookieUpdaterHolder and inserts the two strings into its
 * injector's database; any other owner type throws ClassCastException.
 */
package app.interceptor

import app.sync.CookieUpdaterHolder

class CookieSyncCoroutine(
    val owner: SystemHeadersInterceptor,
    val cookie: String,
    val url: String
) {
    suspend fun run() {
        (owner.owner as CookieUpdaterHolder).injector
            .database.insert(cookie, url)
    }
}
