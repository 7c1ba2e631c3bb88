/*
 * Suspends for a delay in milliseconds, then asks the tutorial controller to play an event with
 * the given flag and completion callback.
 */
package app.monitor.tracking

import app.stream.TutorialController
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal class DelayedInvoker(
    private val delayMs: Long,
    private val targetController: TutorialController,
    private val event: ScanEvent,
    private val persona: Boolean,
    private val onComplete: () -> Unit
) : suspend () -> Unit {
    /** The form TutorialController (Java) builds, with the continuation slot of a suspend lambda. */
    constructor(
        delayMs: Long,
        targetController: TutorialController,
        event: ScanEvent,
        persona: Boolean,
        onComplete: () -> Unit,
        completion: Continuation<*>?
    ) : this(delayMs, targetController, event, persona, onComplete)

    override suspend operator fun invoke() {
        // The delay is cancellable: if the launching job is cancelled before the delay ends,
        // playNow is never called. A zero or negative delay returns at once.
        delay(delayMs)
        targetController.playNow(event, persona, onComplete)
    }
}
