/*
 * BaseSetting carrying a support mail string; toString also prints ShowIntercomError rather than
 * its own class name.
 */
package app.events

data class ShowIntercomSupportError(public val mailSupport: String) : BaseSetting() {
    override fun toString(): String = "ShowIntercomError(mailSupport=$mailSupport)"
}
