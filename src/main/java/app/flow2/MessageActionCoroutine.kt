/*
 * Sends the composer's text through the account sync manager's authenticate call and maps each
 * MessageResult to a screen reaction: an alert, a data refresh, a snackbar or a confirmation.
 */
package app.flow2

import app.storage.MessageResult
import app.sync.AccountSyncManager
import app.util3.Dialogs
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageComposerActivity

suspend fun MessageComposerPresenter.runMessageAction(messageText: String?) {
    when ((messageRepository as AccountSyncManager)
        .authenticate(patientIdentity, messageText)) {
        MessageResult.UNAVAILABLE -> {
            val activity = view as MessageComposerActivity
            // The alert is shown through the activity's snackBar, so when that is null nothing
            // appears.
            activity.snackBar?.let {
                Dialogs.showDefaultAlert(it, activity,
                    R.string.failed_reason_unavailable, 2500)
            }
        }
        MessageResult.SUCCESS_WITHOUT_CONFIRMATION -> {
            refreshData()
        }
        MessageResult.FAIL,
        MessageResult.ALREADY_AUTHENTICATED -> {
            (view as MessageComposerActivity).showSnackBar()
        }
        MessageResult.SUCCESS -> {
            // The confirmation depends on whether the fetched patient's account is registered, and
            // a null patient shows nothing.
            this@runMessageAction.fetchPatient()?.let {
                (view as MessageComposerActivity).showConfirmation(it.backingAccount.isRegistered())
            }
        }
    }
}
