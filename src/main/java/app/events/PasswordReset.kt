/*
 * An AuthState holding an email whose toString passes it through EmailAddress.toDisplayString.
 */
package app.events

import app.domain.user.EmailAddress

data class PasswordReset(val email: String) : AuthState() {
    override fun toString(): String = "PasswordReset(email=${EmailAddress.toDisplayString(email)})"
}
