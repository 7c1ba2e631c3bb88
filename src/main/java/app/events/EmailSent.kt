/*
 * Event holding a PasswordAction and an email; toString shows the email through Email's own text
 * rather than the raw string.
 */
package app.events

import app.domain.user.Email
import app.util3.BaseObject

data class EmailSent(
    val purpose: PasswordAction,
    val email: String
):BaseObject() {

    override fun toString(): String {
        return "EmailSent(purpose=$purpose, email=${Email(email)})"
    }
}
