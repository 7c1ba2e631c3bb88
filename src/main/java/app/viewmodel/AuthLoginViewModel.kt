package app.viewmodel

import android.app.Application
import android.net.Uri
import android.util.Base64
import app.auth3.AuthWebViewAction
import app.events.AuthResult2
import app.events.DMAuthInfo
import app.sync.AccountManager
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.CancellationException

/**
 * The web sign-in of one DM auth account (app.auth3.WebAuthFragment). On creation it sends the
 * web view to the policy's authorization page, with a random [state] and a PKCE challenge; when
 * the page redirects back to the app's scheme (AuthWebViewClient), [exchangeCode] trades the code
 * for the account's tokens and signs the account in. Results go out as [AuthResult2].
 */
class AuthLoginViewModel(application: Application, val authInfo: DMAuthInfo) : BaseViewModel(application) {

    private val accountManager: AccountManager = kodein.instance()
    val errorReporter: CrashlyticsWrapper = kodein.instance()

    /** True while the code is traded for tokens and the account signs in. */
    val loading = MutableStateFlow(false)

    /** Sent with the authorization request; the redirect must carry it back unchanged. */
    val state: String = randomToken()

    /** The PKCE secret; only its SHA-256 challenge goes to the authorization page. */
    private val codeVerifier: String = randomToken()

    private val redirectUri: String get() = "${redirectScheme()}://auth"

    init {
        postEvent(AuthWebViewAction(authorizationUrl()))
    }

    /** The scheme the authorization page redirects to once the user has signed in. */
    fun redirectScheme(): String? = authInfo.config.scheme

    private fun authorizationUrl(): String {
        val config = authInfo.config
        return Uri.parse(config.authorizationEndpoint).buildUpon()
            .appendQueryParameter("client_id", config.appClientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("scope", config.scope)
            .appendQueryParameter("state", state)
            .appendQueryParameter("login_hint", authInfo.email.value)
            .appendQueryParameter("code_challenge", codeChallenge(codeVerifier))
            .appendQueryParameter("code_challenge_method", "S256")
            .build()
            .toString()
    }

    /**
     * Trades the authorization [code] for tokens, signs the account in with them and posts the
     * sign-in's step. Failures are reported and posted as their step; loading clears on every path.
     */
    suspend fun exchangeCode(code: String) {
        loading.value = true
        try {
            val result = accountManager.loginWithAuthorizationCode(authInfo.config, code, redirectUri, codeVerifier)
            postEvent(AuthResult2(result.toFlowStep()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorReporter.report(e)
            postEvent(AuthResult2(e.toFlowStep()))
        } finally {
            loading.value = false
        }
    }

    private companion object {
        private val random = SecureRandom()

        /** 32 random bytes, URL-safe Base64 without padding. */
        fun randomToken(): String {
            val bytes = ByteArray(32)
            random.nextBytes(bytes)
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

        /** The S256 challenge of [verifier]: its SHA-256, URL-safe Base64 without padding. */
        fun codeChallenge(verifier: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
            return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
