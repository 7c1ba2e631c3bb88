/*
 * Passes a switch change to the account profile view model as setting 5, along with the checked
 * state and the overdue-goal on and off actions.
 */
package app.settings

import app.events.ScreenEvent2
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.LogGoalOverdueOffAction
import app.viewmodel.LogGoalOverdueOnAction

internal object GoalOverdueSwitchListener : Function2<ScreenEvent2, Boolean, Unit> {

        override fun invoke(viewModel: ScreenEvent2, isChecked: Boolean) {
                (viewModel as AccountProfileViewModel).refreshAccount(
                        5,
                        isChecked,
                        LogGoalOverdueOnAction,
                        LogGoalOverdueOffAction
                )
        }
}
