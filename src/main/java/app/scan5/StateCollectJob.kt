package app.scan5

import app.camera.RgbaImageAnalyzer
import app.flowstate.StateCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class StateCollectJob(private val viewModel: RgbaImageAnalyzer, private val state: LabelViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the launch coroutine builds it in (ScanLaunchCoroutine); the completion is the launch's own. */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: RgbaImageAnalyzer, state: LabelViewModel, completion: Continuation<*>?) : this(viewModel, state)

    /** Run as the label model's job (the block CoroutineLauncher.launch starts). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        // Suspends for as long as resultWrapper keeps emitting, so cancel the caller to stop it.
        viewModel.resultWrapper.collect(StateCollector(19, state))
    }
}
