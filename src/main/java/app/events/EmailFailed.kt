package app.events

/**
 * The password-reset e-mail could not be sent (ResetPasswordCoroutine). Posted on the sign-in
 * screen's DialogState stream, whose handler (LoginEventHandler kind 0) has no branch for it.
 */
object EmailFailed : DialogState()
