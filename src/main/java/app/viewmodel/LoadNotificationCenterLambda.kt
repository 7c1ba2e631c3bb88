/*
 * Runs the notification-center view model's reset as a suspendable step.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

internal class LoadNotificationCenterLambda(
    private val viewModel: NotificationCenterViewModel
) {
    suspend fun run() {
        viewModel.reset()
    }
}
