/*
 * Holds a user's credentials, role, ids, environment and app flag, and checks a url against that
 * environment's host.
 */
package app.model

import app.domain.user.EnvironmentId
import okhttp3.HttpUrl.Companion.toHttpUrl

data class Auth(
        val credentials: Labeled,
        val role: String,
        val userId: Int, val env: EnvAuth, val id: Int, val enableApp: Boolean) {

    // Refuses urls whose host is not the environment's host
    fun checkExternalUrl(url: String?) {
        // A null url throws NullPointerException here, and a string OkHttp cannot parse as an http
        // or https url throws IllegalArgumentException.
        val built = url!!.toHttpUrl()
        if (built.host != env.host) {
            val name = env.name.toString()
            throw SecurityException("Using user #$userId cookie for $name environment on external url: $built")
        }
    }
}
