package viewstate

import app.storage.FlowStep

/** Events DirectLoginViewModel posts to DirectLoginActivity (app.faq.ActionHandler kind 27). */
sealed class DirectLoginEvent

/** The server answered the sign-in; its step decides where the flow goes (BaseLoginActivity.handleLoginState). */
data class DirectLoginSucceeded(val result: FlowStep) : DirectLoginEvent()

/** The sign-in failed without a usable server answer: the user goes back to the entry screen. */
object DirectLoginFailed : DirectLoginEvent()

/** The screen was started without a sign-in request: it tells the user and closes. */
object DirectLoginExpired : DirectLoginEvent()
