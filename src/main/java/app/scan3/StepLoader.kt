/*
 * Suspends to load steps for the list through the presenter's repository.
 */
package app.scan3

internal class StepLoader(
    private val viewModel: ScanPresenter,
    private val steps: List<Any?>
) {
    suspend fun load(): Any? {
        return viewModel.repository.loadSteps(this.steps)
    }
}
