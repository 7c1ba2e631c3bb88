package app.events

import app.domain.user.Email
import app.util3.BaseObject

/** Sign-in step: e-mail entry for [purpose], prefilled with [prefilledEmail] when given. */
data class EmailInput(val purpose: LoginType, val prefilledEmail: String?) : BaseObject() {

    override fun toString(): String =
        "EmailInput(purpose=$purpose, prefilledEmail=${prefilledEmail?.let { Email(it) }})"
}
