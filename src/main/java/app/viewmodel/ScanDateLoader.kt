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
