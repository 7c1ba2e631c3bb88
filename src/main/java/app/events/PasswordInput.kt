/*
 * Holds an email and LoginType2; toString shows the email through Email rather than as the raw
 * string.
 */
package app.events

import app.domain.user.Email
import app.util3.BaseObject

data class PasswordInput(val email: String, val purpose: LoginType2): BaseObject() {

    override fun toString(): String {
        return "PasswordInput(email=${Email(email)}, purpose=$purpose)"
    }
}
