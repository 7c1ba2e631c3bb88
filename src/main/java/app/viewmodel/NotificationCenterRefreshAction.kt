/*
 * A suspend action that has the notification center view model fetch its notifications, passing
 * true.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope

class NotificationCenterRefreshAction(
    private val viewModel: NotificationCenterViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchNotifications(true)
    }
}
