package app.events

/** The password-reset e-mail could not be sent (ResetPasswordCoroutine). */
object EmailFailed
