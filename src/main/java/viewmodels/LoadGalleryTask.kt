package viewmodels

import app.viewmodel.ScanDetailGalleryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The previous scan gallery's list asked for its content (CallbackAdapter.load): the scan's
 * notifications are loaded into the event table that the sheet's list observes.
 */
class LoadGalleryTask(private val viewModel: ScanDetailGalleryViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadEvents()
}
