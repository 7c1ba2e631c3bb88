package app.session

import app.model.Patient3

/**
 * What AccountManager's sign-in calls give: the signed-in account, a sign-in link to follow, or
 * why the sign-in failed.
 */
sealed class LoginResult

/** needsAttention: the account has unread messages, or their count is unknown. */
data class LoginSuccess(val account: Patient3, val needsAttention: Boolean) : LoginResult()

data class LoginLinkResult(val url: String, val token: String) : LoginResult()

object WrongCredentials : LoginResult()

object InvalidToken : LoginResult()

object MaintenanceMode : LoginResult()

object NetworkError : LoginResult()

object UnexpectedError : LoginResult()
