/*
 * Notification channel description: a name given as a resource string, plus a type.
 */
package app.domain.user

data class ChannelSpec(
    val nameAsResourceString: String,
    val type: String
)
