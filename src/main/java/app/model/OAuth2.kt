/*
 * Holds OAuth tokens, their expiry, refresh and optional logout endpoints, scope and client id,
 * and labels itself as a bearer header.
 */
package app.model

import java.util.Date
import app.domain.user.Endpoint
import app.domain.user.OAuthToken

data class OAuth2(
    val idToken: OAuthToken,
    val refreshToken: OAuthToken,
    val tokenExpirationDate: Date,
    val refreshEndPoint: Endpoint,
    val logoutEndPoint: Endpoint?,
    val scope: String,
    val clientId: String,
) : Labeled {
    // Uses the raw token, not the wrapper's string form
    override fun getTitle(): String = "Bearer ${idToken.value}"
    /**
     * Names the header that carries the Bearer title.
     */
    override fun getSubtitle(): String = "Authorization"
}
