/*
 * Plain value holder for token and config endpoints, scope, config client ID and secret, app
 * client ID and an optional scheme. Equality and copy come from the data class.
 */
package app.auth

import app.milestone.SchemeWrapper

data class DMAuthConfigInfo(
    val tokenEndpoint: String,
    val configEndpoint: String,
    val scope: String,
    val configClientId: String,
    val configClientSecret: String,
    val appClientId: String,
    val scheme: String?
) {
    // The scheme is printed through its wrapper type.
    override fun toString(): String =
        "DMAuthConfigInfo(tokenEndpoint=$tokenEndpoint, configEndpoint=$configEndpoint, scope=$scope, " +
            "configClientId=$configClientId, configClientSecret=$configClientSecret, " +
            "appClientId=$appClientId, scheme=${scheme?.let { SchemeWrapper(it) }})"
}
