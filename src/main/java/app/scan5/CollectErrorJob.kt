/*
 * Collects the presenter's result state into a kind-0 ScanStateCollector for as long as collection
 * runs.
 */
package app.scan5

internal class CollectErrorJob(private val presenter: ScanPresenter) {
    suspend fun run() {
        presenter.resultState.state.collect(ScanStateCollector(presenter, 0))
    }
}
