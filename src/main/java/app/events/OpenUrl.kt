/*
 * A Routable carrying one URL string, so two instances with the same URL are equal.
 */
package app.events

data class OpenUrl(val url: String) : Routable
