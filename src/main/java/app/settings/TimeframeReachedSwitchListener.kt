/*
 * Forwards a switch change to the account profile view model as setting 9, giving
 * DrNotificationTimeframeFunction for on and LogTimeframeTurnedOffRef for off.
 */
package app.settings

import app.events.ScreenEvent2
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.DrNotificationTimeframeFunction
import app.viewmodel.LogTimeframeTurnedOffRef

internal object TimeframeReachedSwitchListener : Function2<ScreenEvent2, Boolean, Unit> {

        override fun invoke(viewModel: ScreenEvent2, isChecked: Boolean) {
                (viewModel as AccountProfileViewModel).refreshAccount(
                        9,
                        isChecked,
                        DrNotificationTimeframeFunction,
                        LogTimeframeTurnedOffRef
                )
        }
}
