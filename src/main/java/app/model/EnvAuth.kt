package app.model

import http.UrlBuilder
import strings.StringMatching
import types.EnvName

data class EnvAuth(
    val url: String,
    val name: EnvName,
) {
    /**
     * Derived in init, so it is left out of equals, hashCode and toString.
     */
    val host: String
    val isStmn: Boolean

    init {
        val urlBuilder = UrlBuilder()
        urlBuilder.parse(null, url)
        host = urlBuilder.build().host()
        isStmn = StringMatching.matches(name.value, "stmn", false)
    }
}
