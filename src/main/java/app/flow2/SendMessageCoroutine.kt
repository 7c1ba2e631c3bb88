/*
 * Submits the composer's text with the current scan to the account sync manager and reacts to the
 * MessageResult. Results are grouped differently than in runMessageAction.
 */
package app.flow2

import app.storage.MessageResult
import app.storage.ScanRecord
import app.sync.AccountSyncManager
import app.util3.Dialogs
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageComposerActivity

fun MessageComposerPresenter.sendMessage(messageText: String?) {
    withView {
        launchWhenStarted {
            val scanState = sessionRepository.getPlanningStatus(patientIdentity)
            // Without a ScanRecord there is no scan to submit, so the coroutine returns and
            // nothing is sent or shown.
            if (scanState !is ScanRecord) {
                return@launchWhenStarted
            }
            val account = scanState.scan

            when ((messageRepository as AccountSyncManager)
                .submitScan(patientIdentity, account, messageText)) {
                // ALREADY_AUTHENTICATED counts as success here, while runMessageAction shows the
                // snackbar for it.
                MessageResult.SUCCESS,
                MessageResult.ALREADY_AUTHENTICATED -> {
                    // The capture planning listener receives onPaused before the confirmation
                    // appears.
                    sessionRepository.getCapturePlanningListener(patientIdentity).onPaused()
                    this@sendMessage.fetchPatient()?.let {
                        (view as MessageComposerActivity).showConfirmation(it.backingAccount.isRegistered())
                    }
                }
                MessageResult.FAIL -> {
                    (view as MessageComposerActivity).showSnackBar()
                }
                MessageResult.UNAVAILABLE -> {
                    val activity = view as MessageComposerActivity
                    // When the activity has no snackBar, the unavailable alert is not shown.
                    activity.snackBar?.let {
                        Dialogs.showDefaultAlert(it, activity, R.string.failed_reason_unavailable, 2500)
                    }
                }
                MessageResult.SUCCESS_WITHOUT_CONFIRMATION -> {
                    // Only this result triggers a data refresh instead of any message.
                    refreshData()
                }
            }
        }
    }
}
