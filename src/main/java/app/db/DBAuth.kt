package app.db

import java.util.Date

/**
 * Only role, baseUrl and envName are required; every other field may be null.
 */
data class DBAuth(
    val role: String,
    val cookie: String?,
    val baseUrl: String,
    val envName: String,
    val authUrl: String?,
    val idToken: String?,
    val refreshToken: String?,
    val logoutEndpoint: String?,
    val clientId: String?,
    val scope: String?,
    val expirationDate: Date?
)
