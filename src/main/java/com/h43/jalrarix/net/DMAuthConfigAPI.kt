package com.h43.jalrarix.net

import androidx.annotation.Keep
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The sign-in configuration at the environment's config endpoint: the OpenID configurations by key,
 * by default and per e-mail domain.
 */
interface DMAuthConfigAPI {
    @Keep
    data class ConfigDomainOpenIdConfiguration(
        val policyId: String,
        val authorizationEndpoint: String,
        val tokenEndpoint: String,
        val logoutEndpoint: String?,
        val authorizationGrantType: String,
        val scope: String,
    )

    @Keep
    data class DMAuthConfig(
        val default: Map<String, ConfigDomainOpenIdConfiguration>,
        val domains: Map<String, Map<String, ConfigDomainOpenIdConfiguration>>,
    )

    @GET
    suspend fun fetchAuthConfig(@Header("Authorization") authorization: String, @Url url: String): DMAuthConfig
}
