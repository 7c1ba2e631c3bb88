/*
 * An AuthState carrying a URL string, compared by value as a data class.
 */
package app.events

data class LoadUrl(val url: String) : AuthState()
