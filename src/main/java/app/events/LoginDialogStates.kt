package app.events

import app.domain.user.EnvironmentId
import app.util3.BaseObject

/** Shows the sign-in step [page]; [reset] first clears the steps already shown. */
data class ShowPage(val page: BaseObject, val reset: Boolean) : DialogState()

/** Offers to send a password-reset e-mail to [email]. */
data class ShowResetPasswordDialog(val email: String) : DialogState()

/** Lets the user pick one of [environments]. */
data class ShowEnvSelectionDialog(val environments: List<EnvironmentId>) : DialogState()
