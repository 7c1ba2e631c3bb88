package app.viewmodel

import app.storage.CancelResult
import app.events.Logout
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun NotificationCenterViewModel.syncNotifications(sessionId: Int) {
    val patient = fetchRecords() ?: return
    // Pending starts a download here; any other unlisted outcome posts Logout.
    when (notificationRepository.retrySend(patient, sessionId)) {
        CancelResult.Success -> Unit
        CancelResult.Logout -> startUpload()
        CancelResult.Maintenance -> startDownload()
        else -> postEvent(Logout.INSTANCE)
    }
}

/**
 * A notification row's action or a row opened (TaskHandler.onLoadMore, onEventClicked): that event
 * is sent again, as a launch block on the view model's scope.
 */
class NotificationCenterSync(
    private val viewModel: NotificationCenterViewModel,
    private val eventId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.syncNotifications(eventId)
}
