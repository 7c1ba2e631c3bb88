package app.viewmodel

import app.events.DisplayCompareDialog

class DateEmitTask(
    private val viewModel2: SelectionViewModel,
) {
    suspend fun run() {
        val viewModel = viewModel2
        // A null first item stops the task before either second flow or the dialog changes.
        val count = viewModel.firstItemFlow.value ?: return
        val value1 = viewModel.firstIdFlow.value
        viewModel.secondItemFlow.emit(value1)
        viewModel.secondIdFlow.emit(count)
        val date = viewModel.findSelectedTitle()
        viewModel.postEvent(DisplayCompareDialog(date))
    }
}
