package app.scan3

import app.camera2.ActionHolder
import calnerix.CalneRixValidationItem

internal class StepCompletionUpdater(
    private val viewModel: ScanPresenter) {

    suspend fun update() {
        // Waits for any running load so the skipped-step check sees loaded instructions.
        this.viewModel.loadJob?.join()
        // The force flag is set if any item has a highlighted instruction.
        val hasAnyHighlighted = this.viewModel.items.any { list -> (list as CalneRixValidationItem).instructions.any { step -> step.isHighlighted } }
        this.viewModel.forceFlag = hasAnyHighlighted
        val adapter = this.viewModel.host.adapter
        if (adapter != null) {
            // Update the first action holder found among the adapter positions
            val count = adapter.itemCount
            if (count >= 0) {
                var i = 0
                // Stops at the first ActionHolder found.
                while (true) {
                    val view = adapter.getViewAt(i)
                    if (view is ActionHolder) {
                        view.bind(hasAnyHighlighted)
                        break
                    }
                    if (i == count) break
                    i++
                }
            }
        }
    }
}
