/*
 * Waits for a skipped flag, stores it on the validation item at the index, then registers the
 * host's layout listener.
 */
package app.scan3

import kotlinx.coroutines.Deferred

internal class StepStatusUpdater(
    private val index: Int,
    private val source: Deferred<Boolean>,
    private val owner: ScanPresenter) {
        suspend fun update() {
            (this.owner.items[this.index] as calnerix.CalneRixValidationItem).hasBeenSkipped = this.source.await()
            this.owner.host.addLayoutListener()
    }
}
