package app.monitor.tracking

import app.stream.TutorialController
import kotlinx.coroutines.delay

internal class DelayedInvoker(
    private val delayMs: Long,
    private val targetController: TutorialController,
    private val event: ScanEvent,
    private val persona: Boolean,
    private val onComplete: () -> Unit
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Cancelling the coroutine during the delay skips playback entirely.
        delay(delayMs)
        targetController.playNow(event, persona, onComplete)
    }
}
