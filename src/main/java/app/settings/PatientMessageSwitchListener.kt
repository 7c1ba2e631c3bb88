/*
 * Hands a switch change to AccountProfileViewModel as setting 6, with the checked state and the
 * TURNED_ON and TURNED_OFF references; the cast throws ClassCastException for other events.
 */
package app.settings

import app.events.ScreenEvent2
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.TurnedOffNotificationReference
import app.viewmodel.TurnedOnNotificationReference

internal object PatientMessageSwitchListener : Function2<ScreenEvent2, Boolean, Unit> {

        override fun invoke(viewModel: ScreenEvent2, isChecked: Boolean) {
                (viewModel as AccountProfileViewModel).refreshAccount(
                        6,
                        isChecked,
                        TurnedOnNotificationReference.TURNED_ON,
                        TurnedOffNotificationReference.TURNED_OFF
                )
        }
}
