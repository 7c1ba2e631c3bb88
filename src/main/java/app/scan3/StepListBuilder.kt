/*
 * Loads a mouth type for the given steps through the repository and, if one comes back, builds the
 * step list from the device, items, demo flag, mouth type and enabled flag. It returns null when
 * no mouth type is loaded.
 */
package app.scan3

import app.dental.Treatment
import avatar.MouthType

internal class StepListBuilder(
    private val viewModel: ScanPresenter,
    private val steps: List<Any?>,
    private val device: Treatment?,
    private val items: List<Any?>,
    private val isDemo: Boolean,
    private val isEnabled: Boolean
) {
    suspend fun build(): Any? {
        val repository = this.viewModel.repository
        val mouth1 = repository.loadMouthType(this.steps)
        if (mouth1 != null) {
            val mouth = mouth1 as MouthType
            return repository.buildSteps(this.device, this.items, this.isDemo, mouth, this.isEnabled, false)
        }
        return null
    }
}
