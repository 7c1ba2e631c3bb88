/*
 * Immutable session record: role, base URL and environment name are required, while the cookie,
 * tokens, endpoints, client id, scope and expiry may be null.
 */
package app.db

import java.util.Date

data class DBAuth(
    @JvmField val role: String,
    @JvmField val cookie: String?,
    @JvmField val baseUrl: String,
    @JvmField val envName: String,
    @JvmField val authUrl: String?,
    @JvmField val idToken: String?,
    @JvmField val refreshToken: String?,
    @JvmField val logoutEndpoint: String?,
    @JvmField val clientId: String?,
    @JvmField val scope: String?,
    @JvmField val expirationDate: Date?
)
