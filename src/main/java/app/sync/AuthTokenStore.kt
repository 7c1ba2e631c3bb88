/*
 * Refreshes OAuth2 tokens through the injected NetworkTokenStore and writes the new id token,
 * refresh token and expiry into the local account database. The refresh override delegates to
 * fetchAndCacheRecord. storeRefreshToken separately sends the id token and logout endpoint to the
 * token store. Dependencies come from the Kodein container at construction.
 */
package app.sync

import app.account.AccountLocalRepository
import androidx.room.CoroutinesRoom
import app.di2.KodeinAwareImpl
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import app.model.OAuth2
import app.network2.NetworkTokenStore
import app.persistence.dao.AccountUpdateCallable
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

class AuthTokenStore(kodein: KodeinAwareImpl) : KodeinAware, AccountRefreshMapper {
    override val kodein: Kodein = kodein

    private val authApi: AccountLocalRepository = instance()
    val tokenStore: NetworkTokenStore = instance()
    private val logger: ClinicLogger = ClinicLoggerFactory.create(this)

    suspend fun storeRefreshToken(oauth: OAuth2) {
        // When logoutEndPoint is null, nothing is sent.
        oauth.logoutEndPoint?.let { endPoint ->
            tokenStore.updatePasswordPolicy(oauth.idToken, endPoint)
        }
    }

    override suspend fun refresh(oauth: OAuth2): OAuth2 = fetchAndCacheRecord(oauth)

    suspend fun fetchAndCacheRecord(oauth: OAuth2): OAuth2 {
        val result = tokenStore.refreshTokens(
            oauth.refreshEndPoint,
            oauth.refreshToken,
            oauth.scope,
            oauth.clientId,
            oauth.logoutEndPoint
        )

        // Replace the stored tokens that were saved under the previous refresh token
        val dao = authApi.database
        // The second argument, true, runs the update inside a Room transaction. The previous
        // refresh token is passed last, after the new values.
        CoroutinesRoom.execute(dao.__db, true, AccountUpdateCallable(dao, result.idToken.value, result.refreshToken.value, result.tokenExpirationDate, oauth.refreshToken.value))
        // The row is written before the refreshed tokens are returned. An exception from the
        // network or the database call reaches the caller, and nothing is returned.
        return result
    }
}
