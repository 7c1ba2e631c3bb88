package app.viewmodel

import app.events.Camera2
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The notification centre's next page (TaskHandler's pull to refresh, EndlessScrollListener host
 * 3), launched as a block on the view model's scope.
 */
class NotificationRefreshCoroutine(private val model: NotificationCenterViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    suspend fun run() {
        // The fetch finishes before Camera2 is posted, so the event follows the refresh.
        model.fetchNotifications(false)
        model.postEvent(Camera2.INSTANCE)
    }

    /** Run as the launch block: the fetch, then Camera2. */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
