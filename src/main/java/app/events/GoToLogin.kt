/*
 * LinkAction carrying an optional email, which is null when none is supplied.
 */
package app.events

data class GoToLogin(val email: String?) : LinkAction()
