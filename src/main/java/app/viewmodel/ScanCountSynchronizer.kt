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
