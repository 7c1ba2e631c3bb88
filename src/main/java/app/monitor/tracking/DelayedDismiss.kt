/*
 * Waits the given duration, then plays the event through the tutorial controller with the flag
 * false and a completion that just returns Unit.
 */
package app.monitor.tracking

import app.stream.TutorialController
import kotlinx.coroutines.delay
import kotlin.time.Duration

internal class DelayedDismiss(
    private val duration: Duration,
    private val tutorialController: TutorialController,
    private val event: ScanEvent
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(duration)
        tutorialController.playNow(event, false, UnitOrNewFactory.UnitInstance)
    }
}
