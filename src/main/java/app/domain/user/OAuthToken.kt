/*
 * Wraps a token string. format builds the same text that toString returns, without needing an
 * instance.
 */
package app.domain.user

data class OAuthToken(val value: String) {
    companion object {
        @JvmStatic
        fun format(value: String) = """OAuthToken(value=${value})"""
    }

    override fun toString(): String = format(value)
}
