/*
 * Waits for instructions for one item and stores them both on the presenter's item and on the
 * adapter's copy at the same index. It then refreshes that row and registers the host's layout
 * listener.
 */
package app.scan3

import calnerix.CalneRixInstruction
import calnerix.CalneRixValidationItem
import kotlinx.coroutines.Deferred

internal class StepSourceLoader(
    private val index: Int,
    private val source: Deferred<List<CalneRixInstruction>?>,
    private val viewModel: ScanPresenter
) {
    suspend fun load() {
        val loadedSteps = source.await()
        // A null result leaves the items and the layout untouched.
        if (loadedSteps != null) {
            (viewModel.items[index] as CalneRixValidationItem).instructions = loadedSteps
            val adapter = viewModel.host.adapter
            if (adapter != null) {
                ((adapter.host.items as List<*>)[index] as CalneRixValidationItem).instructions = loadedSteps
                // With showHeader false, index 2 refreshes adapter position 3; with it true,
                // position 2.
                val offset = if (adapter.showHeader) 0 else 1
                adapter.notifyItemChanged(index + offset)
            }
            viewModel.host.addLayoutListener()
        }
    }
}
