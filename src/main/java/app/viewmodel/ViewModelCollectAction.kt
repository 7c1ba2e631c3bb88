package app.viewmodel

import app.collect.ScreenStateCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects file events from the uploader's machine for the view model's scan request into a
 * ScreenStateCollector, suspending until that flow ends.
 */
class ViewModelCollectAction(private val viewModel: ScanUploadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.uploader.getMachine(viewModel.scanRequest).fileEvents
        flow.collect(ScreenStateCollector(18, viewModel))
    }
}
