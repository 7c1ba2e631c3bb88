/*
 * Wraps a request so that an OAuth2 token near expiry is refreshed through the owner before the
 * wrapped call runs with the resulting auth.
 */
package app.auth2

import app.model.Auth
import app.model.Labeled
import app.model.OAuth2

class RefreshIfStale(
    private val account: Labeled,
    private val owner: BaseRepository,
    private val forceRefresh: Boolean,
    private val fallback: suspend (Auth) -> Any?,
    private val request: Auth,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        if (account is OAuth2 && (account.tokenExpirationDate.time - if (forceRefresh) owner.timeoutMillis else 2 * 60 * 1000L) <= System.currentTimeMillis()) {
            val refreshedState =
                owner.callWithErrorHandling(request, account)
            fallback(refreshedState)
        } else {
            fallback(request)
        }
}
