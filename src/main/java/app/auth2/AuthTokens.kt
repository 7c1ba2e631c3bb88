package app.auth2

import app.domain.user.Endpoint
import app.domain.user.OAuthToken
import app.model.OAuth2
import com.h43.jalrarix.net.DMAuthTokensAPI.DMAuthTokens
import java.util.Date

/**
 * The tokens of a sign-in service grant as the account keeps them: its OAuth2 session
 * (TokenFetcher.fetchTokens hands toAuthTokens' result on as one).
 */
typealias AuthTokens = OAuth2

/**
 * The session of this grant answer with the four values the answer itself lacks, in the order the
 * callers pass them: the refresh (token) endpoint, the scope, the client id and the logout endpoint
 * (none when the service has none). The callers name these parameters after their own request
 * fields (RefreshTokenRequest passes DMAuthRepository.refreshTokens' arguments through, whose names
 * follow the request rather than the session: refresh endpoint, refresh token, scope, client id,
 * logout endpoint as AuthTokenStore passes them). The expiry counts from now; an answer without an
 * id token uses its access token, as NetworkTokenStore does.
 */
fun DMAuthTokens.toAuthTokens(
    refreshToken: String,
    clientSecret: String,
    scope: String,
    redirectUri: String?,
): OAuth2 = OAuth2(
    OAuthToken(idToken ?: accessToken),
    OAuthToken(this.refreshToken.orEmpty()),
    Date(System.currentTimeMillis() + expiresIn * 1000L),
    Endpoint(refreshToken),
    redirectUri?.let { Endpoint(it) },
    this.scope ?: clientSecret,
    scope,
)
