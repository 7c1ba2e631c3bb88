/*
 * Updates the profile for the request and account through the owner's lazy session, which must be
 * a ProfileUpdater.
 */
package app.auth2

import app.model.Auth
import app.model.OAuth2
import app.sync.ProfileUpdater

class ValueInvoker(
    private val owner: BaseRepository,
    private val request: Auth,
    private val account: OAuth2,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val session = owner.sessionLazy.value as ProfileUpdater
        return session.updateProfile(request, account)
    }
}
