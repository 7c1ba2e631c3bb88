/*
 * BaseDialog carrying a support mail string; toString prints the name ShowIntercomError.
 */
package app.events

data class ShowIntercomError2(public val mailSupport: String) : BaseDialog() {
    override fun toString(): String = "ShowIntercomError(mailSupport=$mailSupport)"
}
