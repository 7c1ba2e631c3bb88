package app.auth3

import android.widget.Toast
import app.storage.ConfirmStep
import app.storage.FlowStep
import app.storage.NoticeStep
import app.storage.TitledNoticeStep
import app.storage.ToastStep

/** What a sign-in step asks of the activity that hosts it (WebAuthFragment: back on a cancelled web sign-in). */
enum class ListenerAction { BACK }

/** The host's side of a step's requests. */
fun interface ActionRequester {
    fun requestAction(action: ListenerAction)
}

/**
 * The host of this step as an [ActionRequester]: BACK sends the flow to the previous step
 * (LoginDestination.goBack). Null when the step is not shown by a login flow.
 */
fun BaseAuthFragment.provideActionRequester(): ActionRequester? {
    val destination = activity as? LoginDestination ?: return null
    return ActionRequester { action ->
        when (action) {
            ListenerAction.BACK -> destination.goBack()
        }
    }
}

/** Tells the user that the step failed ([message]) and gives the step's controls back. */
fun BaseAuthFragment.triggerError(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    setControlsEnabled(true)
}

/** A failed sign-in step's kind, with the title BaseLoginActivity.handleLoginState shows for it. */
enum class LoginErrorType(val titleRes: Int) {
    MESSAGE(2132018484),
    NOTICE(2132018465),
    CREDENTIALS(2132018482),
    SERVER(2132018611),
    NETWORK(2132018482),
}

/** The error kind of this step; steps without their own dialog count as MESSAGE. */
val FlowStep.errorType: LoginErrorType
    get() = when (this) {
        ConfirmStep -> LoginErrorType.CREDENTIALS
        TitledNoticeStep -> LoginErrorType.SERVER
        ToastStep -> LoginErrorType.NETWORK
        NoticeStep -> LoginErrorType.NOTICE
        else -> LoginErrorType.MESSAGE
    }
