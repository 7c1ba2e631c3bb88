/*
 * Sends a switch change to the account profile view model as setting 7, creating new
 * published-scan on and off log references on each call.
 */
package app.settings

import app.events.ScreenEvent2
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.LogScanPublishedOffRef
import app.viewmodel.LogScanPublishedOnRef

internal object ScanSwitchListener : Function2<ScreenEvent2, Boolean, Unit> {

        override fun invoke(viewModel: ScreenEvent2, isChecked: Boolean) {
                (viewModel as AccountProfileViewModel).refreshAccount(
                        7,
                        isChecked,
                        LogScanPublishedOnRef(),
                        LogScanPublishedOffRef()
                )
        }
}
