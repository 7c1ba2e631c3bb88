/*
 * Sends the message for the presenter's scan and branches on the result's ordinal. Ordinal 0
 * clears the compose field, puts a new titled view into the alert dialog, syncs patient messages
 * and marks the record updated. Ordinal 2 calls onMessageSent, and all other ordinals show an
 * alert text for three seconds.
 */
package app.flow2

import app.sync.AccountFieldAccessor
import app.sync.AccountSyncManager
import app.util3.Dialogs
import com.h43.jalrarix.ui.message.MessageFragment
import ui.widgets.DialogBuilder

class MessageDisplayJob(
  private val owner2: MessagePresenterImpl,
  private val message: String
) {
  @Suppress("EXPERIMENTAL_API_USAGE")
  suspend operator fun invoke() {
    val i0 = owner2
    val sync = (i0.configRepo as AccountSyncManager).authenticate(i0.scan, message)
    // The send result is handled by its position in the result enum
    when (sync.ordinal) {
      0 -> {
        // With no patient, this branch stops before any UI or sync step.
        val patient = i0.fetchPatient() ?: return
        val quickAlerts = patient.settings.quickAlerts
        val fragment = i0.scope as MessageFragment
        fragment.binding?.composeText?.clearText()

        val builder = DialogBuilder(fragment.requireContext())
        builder.titleRes = 2132017549
        builder.messageText = null
        builder.setIcon(2131231070, null, null)
        val view = builder.inflateView()
        fragment.alertDialog?.setContent(view)
        // Closes after one second when the patient's quickAlerts setting is on, otherwise after
        // four.
        fragment.alertDialog?.dismissDelayed(null, if (quickAlerts) 1000L else 4000L)

        i0.scanRepo.syncPatientMessages()

        with(i0.configRepo as AccountSyncManager) {
          updateRecord(
            i0.scan,
            AccountFieldAccessor.SET_UPDATED
          )
        }
      }

      1 -> showAlert(2132019786)
      2 -> i0.onMessageSent()
      3 -> showAlert(2132018426)
      else -> showAlert(2132019786)
    }
  }

  /**
   * Does nothing when the fragment has no alert dialog.
   */
  private fun showAlert(adjusters: Int) {
    with(owner2.scope as MessageFragment) {
      alertDialog?.let {
        Dialogs.updateUntitledDialogMessage(
          it,
          requireContext(),
          adjusters,
          3000L,
        )
      }
    }
  }
}
