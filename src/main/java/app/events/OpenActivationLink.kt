/*
 * A LinkAction variant carrying the activation URL as a plain string.
 */
package app.events

data class OpenActivationLink(
    val url: String
): LinkAction()
