/*
 * Posts SelectionState.FOURTH, then removes the presenter's file from its store.
 */
package app.viewmodel

import app.events.SelectionState

internal suspend fun loadingState(presenter: ScanPresenter) {
    presenter.postEvent(SelectionState.FOURTH)
    presenter.fileStore.removeFile(presenter.file)
}
