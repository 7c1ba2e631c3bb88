/*
 * Runs the practice screen's scan check under a non-cancelable progress dialog held in the
 * activity's imageLoader field. It asks the practice interactor for the account's status and
 * alerts when a scan is pending or completed. Otherwise it registers the device and refreshes the
 * record before offering the prescan dialog. Failures show a message dialog, and a version
 * mismatch logs out.
 */
package app.flow2

import analytics.AnalyticsEventTracker
import android.app.AlertDialog
import app.storage.CancelResult
import app.storage.Completed
import app.storage.RegistrationStatus
import app.storage.ScanRecord
import app.sync.AccountSyncManager
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.practice.PracticeActivity
import app.util3.Dialogs
import app.message.ui.DialogClickListener
import ui.widgets.DialogBuilder

/** Checks the regular scan status of the account and shows the matching alert or result. */
class PracticeAlertContinuation(private val presenter: PracticeScreen) {
    suspend fun run() {
        // Show a progress dialog while the status is checked
        val activity = presenter.view as PracticeActivity
        // A dialog still held from an earlier run is dismissed before being replaced, so it is not
        // left showing.
        var imageLoader = activity.imageLoader
        if (imageLoader != null) imageLoader.dismiss()
        activity.imageLoader = DialogBuilder(activity).apply {
            isShowingProgressbar = true
            message = R.string.regular_scan_checking_status
            isCancelable = false
        }.createDialog()
        activity.imageLoader?.show()
        val prescanStatus = presenter.practiceInteractor.checkStatus(presenter.accountRef)
        // A ScanRecord counts as pending only when its status code differs from 2. A ScanRecord
        // with code 2 skips both alerts and goes to device registration.
        if (prescanStatus is ScanRecord && 2 != prescanStatus.getScan().statusCode) {
            // regular scan in progress - show alert
            AnalyticsEventTracker.notifyClick("Discomfort", "RegularScanAlreadyPendingAlertDisplayed", "OpenCard", activity.getAnalytics3().trackingId)
            Dialogs.showSimpleAlert(activity)
        } else if (prescanStatus is Completed) {
            AlertDialog.Builder(activity).setMessage(R.string.regular_scan_completed_alert_message)
                    .setPositiveButton(android.R.string.ok, DialogClickListener(2))
                    .show()
        } else {
            when ((presenter.prescanService as AccountSyncManager).registerDevice(presenter.accountRef)) {
                RegistrationStatus.SUCCESS, RegistrationStatus.CONNECTION_EXISTS ->
                    when ((presenter.prescanService as AccountSyncManager).refreshRecord(presenter.accountRef)) {
                        CancelResult.Success ->
                            presenter.showPrescanDialogIfNeeded()
                        else -> {
                            activity.showMessageDialog()
                        }
                    }
                RegistrationStatus.FAILURE ->
                    activity.showMessageDialog()
                RegistrationStatus.VERSION_MISMATCH ->
                    presenter.logout()
                else -> Unit
            }
        }
        // The local still holds the dialog dismissed at the start, so the field is read again to
        // dismiss the progress dialog created here.
        imageLoader = activity.imageLoader
        if (imageLoader != null) imageLoader.dismiss()
    }
}
