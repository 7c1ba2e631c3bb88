/*
 * Derives a host and a case-sensitive "stmn" flag from an environment URL and id.
 */
package app.model

import app.domain.user.EnvironmentId
import okhttp3.HttpUrl.Companion.toHttpUrl

data class EnvAuth(
    val url: String,
    val name: EnvironmentId,
) {
    /**
     * Declared in the body, so excluded from equals, hashCode and copy.
     */
    val host: String
    val isStmn: Boolean

    init {
        // A malformed url makes toHttpUrl throw, so construction fails.
        host = url.toHttpUrl().host
        isStmn = name.value.contains("stmn", false)
    }
}
