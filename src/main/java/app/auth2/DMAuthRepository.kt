/*
 * Resolves OpenID configurations by sign-in policy or by email domain, and runs token requests
 * against the auth service. Both lookups go through loadAuthConfig, which first gets a bearer
 * token through RequestAccessToken and then calls the config endpoint with that token. Token
 * exchange, refresh and auth requests each wrap a request object that takes this repository, run
 * it through withDispatcher and return the response body. Each lookup fails with
 * IllegalArgumentException when the environment has no auth config.
 */
package app.auth2

import app.auth.DMAuthConfig as ConfigDomainOpenIdConfigurationResult
import app.auth.DMAuthConfigInfo
import app.di2.KodeinAwareImpl as KodeinAware
import app.domain.user.OAuthToken
import app.network2.ApiContract
import com.github.salomonbrys.kodein.instance
import app.network3.HttpClientProvider
import com.h43.jalrarix.net.DMAuthConfigAPI
import com.h43.jalrarix.net.DMAuthConfigAPI.ConfigDomainOpenIdConfiguration
import com.h43.jalrarix.net.DMAuthConfigAPI.DMAuthConfig

class DMAuthRepository(
    kodein: KodeinAware,
) : BaseRepository(kodein), ApiContract {
    val authApiHolder = kodein.instance<ApiClientFactory>()
    val configProvider = kodein.instance<EnvironmentRepository>()

    suspend fun getConfigurationByPolicyId(policyId: String): ConfigDomainOpenIdConfigurationResult {
        val acquireTokenResult = loadAuthConfig()
        // Only the default map is searched here, not the per-domain maps.
        val openIdConfigs: ConfigDomainOpenIdConfiguration? = acquireTokenResult.default.values
            .firstOrNull { it.policyId == policyId }
        // Throws IllegalStateException when no default entry has this policy id.
        checkNotNull(openIdConfigs) { "No configuration available for $policyId" }
        val config = requireNotNull(configProvider.getAuthConfig()) { "DM auth config info must not be null" }
        return openIdConfigs.toOpenIdConfig(
            config.appClientId,
            config.scheme
        )
    }

    suspend fun getConfigurationForEmail(email: String): ConfigDomainOpenIdConfigurationResult {
        val config = requireNotNull(configProvider.getAuthConfig()) { "DM auth config info must not be null" }
        val acquireTokenResult = loadAuthConfig()
        val domain = email.split("@").last()
        // A domain with no entry of its own falls back to the default map.
        val defaultConfigs: Map<String, ConfigDomainOpenIdConfiguration> =
            acquireTokenResult.domains
                .getOrDefault(domain, acquireTokenResult.default)
        // Prefers the entry with this fixed policy id, and otherwise uses the entry keyed
        // signin_openid_configuration.
        val openIdConfigs: ConfigDomainOpenIdConfiguration? =
            defaultConfigs.values.find { it.policyId == "b2c_1a_signinallinone_1" }
                ?: defaultConfigs["signin_openid_configuration"]
        return openIdConfigs.toOpenIdConfig(
            config.appClientId,
            config.scheme
        )
    }

    suspend fun loadAuthConfig(): DMAuthConfig {
        val config = requireNotNull(configProvider.getAuthConfig()) { "DM auth config info must not be null" }
        val accessToken = fetchBearerToken(config)
        // A new service is built on every call. The cast throws ClassCastException if configStore
        // is not an HttpClientProvider.
        val api = authApiHolder.createLocalService(
            (authApiHolder.configStore as HttpClientProvider).plainClient,
            DMAuthConfigAPI::class.java
        )
        val response = api.fetchAuthConfig("Bearer ${accessToken.value}", config.configEndpoint)
        return response
    }

    suspend fun fetchBearerToken(config: DMAuthConfigInfo) =
        withDispatcher { RequestAccessToken(this, config).run() }.body() as OAuthToken

    suspend fun requestTokens(
        code: String,
        clientId: String,
        clientSecret: String,
        scope: String,
        redirectUri: String,
        codeVerifier: String,
        grantType: String,
    ) = withDispatcher(
        TokenRequest(this, code, clientId, clientSecret, scope, codeVerifier, redirectUri, grantType)
    ).body()

    suspend fun sendAuthRequest(token: String, clientId: String) {
        withDispatcher(AuthRequest(this, token, clientId)).body()
    }

    suspend fun refreshTokens(
        refreshToken: String,
        clientId: String,
        clientSecret: String,
        scope: String,
        redirectUri: String?,
    ) = withDispatcher(
        RefreshTokenRequest(this, refreshToken, clientId, clientSecret, scope, redirectUri)
    ).body()
}
