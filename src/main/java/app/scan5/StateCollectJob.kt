package app.scan5

import app.camera.RgbaImageAnalyzer
import app.flowstate.StateCollector

internal class StateCollectJob(private val viewModel: RgbaImageAnalyzer, private val state: LabelViewModel) {
    suspend fun invoke() {
        // Suspends for as long as resultWrapper keeps emitting, so cancel the caller to stop it.
        viewModel.resultWrapper.collect(StateCollector(19, state))
    }
}
