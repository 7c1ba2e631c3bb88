package viewmodels

import app.viewmodel.ScanDetailGalleryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A notification row of the previous scan gallery was opened (CallbackAdapter.onEventClicked,
 * onNotification): its event is marked reviewed.
 */
class OpenScanTask(
    private val viewModel: ScanDetailGalleryViewModel,
    private val eventId: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.markReviewed(eventId)
}
