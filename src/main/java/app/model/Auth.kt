package app.model

import app.domain.user.EnvironmentId
import lg.UrlBuilder

data class Auth(
        val credentials: Labeled,
        val role: String,
        val userId: Int, val env: EnvAuth, val id: Int, val enableApp: Boolean) {

    // Refuses urls whose host is not the environment's host
    fun checkExternalUrl(url: String?) {
        val digitSet = UrlBuilder()
        digitSet.parse(null, url)
        val built = digitSet.build()
        // Hosts are compared for equality, so a subdomain of env.host also throws.
        if (built.host() != env.host) {
            val name = EnvironmentId.formatValue(env.name)
            // The message names the user id and the rebuilt url.
            throw SecurityException("Using user #$userId cookie for $name environment on external url: $built")
        }
    }
}
