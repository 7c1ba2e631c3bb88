package app.viewmodel

import app.events.DisplayCompareDialog

private suspend fun SelectionViewModel.scanDateLoader() {
    // Returns without copying or posting anything when no first item is selected.
    val scanCount = firstItemFlow.value ?: return
    secondItemFlow.emit(scanCount)
    secondIdFlow.emit(firstIdFlow.value)
    val date = findSelectedTitle()
    postEvent(DisplayCompareDialog(date))
}

/** [scanDateLoader] as the launch block that ScanCompareAction starts. */
class ScanDateLoader(private val viewModel: SelectionViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launcher's coroutine form, which passes its (unused) completion slot. */
    constructor(viewModel: SelectionViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.scanDateLoader()
}
