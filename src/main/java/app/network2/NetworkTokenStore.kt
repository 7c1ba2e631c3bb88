package app.network2

import app.di2.KodeinAwareImpl
import app.domain.user.Endpoint
import app.domain.user.OAuthToken
import app.model.OAuth2
import app.network3.HttpClientProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.h43.jalrarix.net.DMAuthTokensAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import java.io.IOException
import java.util.Date

/**
 * The sign-in service's token endpoints as an account's OAuth2 session names them (full URLs, not
 * the environment's API base): the refresh grant and the end of the session (AuthTokenStore).
 */
class NetworkTokenStore(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein

    private val clients: HttpClientProvider = instance()

    /**
     * Trades [refreshToken] for new tokens at [refreshEndPoint] (grant refresh_token). The new
     * session keeps the endpoints, the scope the service grants (else the one asked) and the
     * client; a service that gives no new refresh token leaves the old one in force. A failed
     * request throws IOException.
     */
    suspend fun refreshTokens(
        refreshEndPoint: Endpoint,
        refreshToken: OAuthToken,
        scope: String,
        clientId: String,
        logoutEndPoint: Endpoint?,
    ): OAuth2 = withContext(Dispatchers.IO) {
        val form = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("refresh_token", refreshToken.value)
            .add("client_id", clientId)
            .add("scope", scope)
            .build()
        val request = Request.Builder().url(refreshEndPoint.value).post(form).build()
        val tokens = clients.plainClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("token refresh failed: HTTP ${response.code}")
            Gson().fromJson(response.body!!.charStream(), DMAuthTokensAPI.DMAuthTokens::class.java)
        }
        OAuth2(
            OAuthToken(tokens.idToken ?: tokens.accessToken),
            OAuthToken(tokens.refreshToken ?: refreshToken.value),
            Date(System.currentTimeMillis() + tokens.expiresIn * 1000L),
            refreshEndPoint,
            logoutEndPoint,
            tokens.scope ?: scope,
            clientId,
        )
    }

    /** Ends the session of [idToken] at the service's logout [endPoint]. A failed request throws IOException. */
    suspend fun updatePasswordPolicy(idToken: OAuthToken, endPoint: Endpoint) {
        withContext(Dispatchers.IO) {
            val form = FormBody.Builder().add("id_token_hint", idToken.value).build()
            val request = Request.Builder().url(endPoint.value)
                .header("Authorization", "Bearer ${idToken.value}")
                .post(form)
                .build()
            clients.plainClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("logout failed: HTTP ${response.code}")
            }
        }
    }
}
