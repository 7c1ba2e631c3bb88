/*
 * Once the presenter is started, fetches the patient and, unless checkProgressVisibility returns
 * true, runs the prescan refresh steps in a fixed order and then shows the progress view.
 */
package app.flow2

import app.dispatch6.ViewVisibility
import com.h43.jalrarix.ui.prescan.PrescanActivity

fun PrescanPresenterImpl.finishPrescan() {
    launchWhenStarted {
        val patient = fetchPatient()

        // A null patient ends the coroutine with no change to the screen.
        if (patient != null) {
            val scanStatus = PrescanPresenterImpl.resolveScanStatus(this@finishPrescan, patient)
            val alreadyUploaded =
                PrescanPresenterImpl.checkProgressVisibility(this@finishPrescan, patient, scanStatus)
            if (!alreadyUploaded) {
                PrescanPresenterImpl.showUpdateNotice(this@finishPrescan)
                PrescanPresenterImpl.bindScanState(this@finishPrescan, patient)
                reloadScanState(true)

                // In read-only mode only handleMessageResult is skipped, and every other step
                // still runs.
                if (!isReadOnly) {
                    PrescanPresenterImpl.handleMessageResult(this@finishPrescan)
                }

                PrescanPresenterImpl.updateScanState(this@finishPrescan)
                PrescanPresenterImpl.finishScanIfReady(this@finishPrescan)
                PrescanPresenterImpl.updateActionList(this@finishPrescan)

                val activity = view as PrescanActivity

                val progress = activity.binding.progressView
                // The progress view is made visible last, after all state steps have run.
                ViewVisibility.update(progress, true)
            }
        }
    }
}
