/*
 * Three shared instances each write fixed entries into the EventSink passed as the argument: a
 * billing single-mode flag, an upload-screen flag together with the Journal tab, or a cancel-scan
 * flag. Any index other than 0 or 1 writes the cancel-scan entry.
 */
package app.home

import app.di.MainTab
import app.tooth.support.EventSink

/**
 * Each instance writes fixed launch extras. The argument must be an EventSink or the cast
 * throws.
 */
internal class HomeLaunchExtras(
    private val switchIndex: Int
): (Any?) -> Unit {

    companion object {

        val LAUNCH_BILLING_IN_SINGLE_MODE = HomeLaunchExtras(0)

        val GO_TO_UPLOAD_SCREEN = HomeLaunchExtras(1)

        val CANCEL_SCAN = HomeLaunchExtras(2)
    }

    override fun invoke(extras: Any?) {
        when (switchIndex) {
            0 -> (extras as EventSink).logEntry("HomeActivity_LaunchBillingInSingleMode", true)
            1 -> (extras as EventSink).run {
                logEntry("HomeActivity_GoToUploadScreen", true)
                logEntry("HomeActivity_PageToDisplay", MainTab.Journal)
            }
            else -> (extras as EventSink).logEntry(
                "com.h43.jalrarix.ui.message.extra-cancel-scan",
                true
            )
        }
    }
}
