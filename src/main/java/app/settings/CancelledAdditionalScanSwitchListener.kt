/*
 * Forwards a switch change to AccountProfileViewModel.refreshAccount as setting 1, with the
 * checked state and the two cancelled-scan references for on and off.
 */
package app.settings

import app.events.ScreenEvent2
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.ScanCancelledOffRef
import app.viewmodel.ScanCancelledOnRef

internal object CancelledAdditionalScanSwitchListener : Function2<ScreenEvent2, Boolean, Unit> {

        override fun invoke(viewModel: ScreenEvent2, isChecked: Boolean) {
                (viewModel as AccountProfileViewModel).refreshAccount(
                        1,
                        isChecked,
                        ScanCancelledOnRef,
                        ScanCancelledOffRef
                )
        }
}
