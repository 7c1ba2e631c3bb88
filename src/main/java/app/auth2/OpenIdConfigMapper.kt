package app.auth2

import app.auth.DMAuthConfig
import com.h43.jalrarix.net.DMAuthConfigAPI.ConfigDomainOpenIdConfiguration

/**
 * The sign-in configuration of one OpenID entry of the auth config, with the app's client id and
 * redirect scheme (DMAuthRepository.getConfigurationByPolicyId / getConfigurationForEmail). A
 * missing entry throws NullPointerException.
 */
fun ConfigDomainOpenIdConfiguration?.toOpenIdConfig(appClientId: String, scheme: String?): DMAuthConfig {
    val entry = this!!
    return DMAuthConfig(
        entry.authorizationEndpoint,
        entry.tokenEndpoint,
        entry.authorizationGrantType,
        entry.logoutEndpoint,
        entry.policyId,
        appClientId,
        entry.scope,
        scheme,
    )
}
