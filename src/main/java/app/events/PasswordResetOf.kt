package app.events

import app.domain.user.Email

/** The web sign-in's form of [PasswordReset]: the account's address as the sign-in was started for it. */
fun PasswordReset(email: Email): PasswordReset = PasswordReset(email.value)
