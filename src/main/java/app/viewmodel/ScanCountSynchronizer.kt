package app.viewmodel

private suspend fun SelectionViewModel.scanCountSynchronizer(scanCount: Int) {
        // Matching ids update the first item; otherwise the first id changes.
        if (secondIdFlow.value == firstIdFlow.value) {
            firstItemFlow.emit(scanCount)
        } else {
            firstIdFlow.emit(scanCount)
        }

        updateSelectedIndex(scanCount)
        secondItemFlow.emit(scanCount)
    }

/**
 * Launched when a scan of the compare screen's selection dialog is clicked (ClickHandler kind 0):
 * [scanCountSynchronizer] with the clicked scan's id. completion is the slot the launcher's
 * coroutine form passes (unused).
 */
class ScanCountSynchronizer(
    private val viewModel: SelectionViewModel,
    private val scanId: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.scanCountSynchronizer(scanId)
}
