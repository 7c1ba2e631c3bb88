package app.events

import app.domain.user.EnvironmentId

/**
 * Shows [page]: a sign-in step (a BaseObject screen state) in the login flow, a tab on the doctor
 * home; [reset] first clears the steps already shown.
 */
data class ShowPage(val page: Any, val reset: Boolean) : DialogState()

/** Offers to send a password-reset e-mail to [email]. */
data class ShowResetPasswordDialog(val email: String) : DialogState()

/** Lets the user pick one of [environments]. */
data class ShowEnvSelectionDialog(val environments: List<EnvironmentId>) : DialogState()
