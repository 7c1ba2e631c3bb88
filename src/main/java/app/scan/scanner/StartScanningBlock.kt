package app.scan.scanner

import app.monitor.tracking.AlignerController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The scanning coroutine the pause menu's Resume launches in the scanner's lifecycle scope when
 * no photo has been taken in the step yet: tracking starts again from the step's beginning (the
 * targets shown anew, the idle clock cleared, the pending cues dropped). [completion] is the
 * continuation slot of the compiled form; it is not used.
 */
class StartScanningBlock(
    private val scanner: AlignerController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scanner.resetTracking()
    }
}
