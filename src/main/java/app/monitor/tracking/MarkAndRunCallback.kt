/*
 * Marks a tutorial event as started, may schedule its dismissal, and then runs the scan callback.
 */
package app.monitor.tracking

import app.stream.TutorialController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MarkAndRunCallback(
    private val controller: TutorialController,
    private val event: ScanEvent,
    private val aligner: Boolean,
    private val scan: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        controller.primaryJob = null
        @Suppress("UNCHECKED_CAST")
        val startTimes = controller.playStartTimes as MutableMap<ScanEvent, Long>
        val currentTimeMillis = System.currentTimeMillis()
        val event = event
        // The start time is stored under the event, then, from a second clock read, under its
        // alias; an event with no alias is stamped twice under itself.
        startTimes.put(event, currentTimeMillis)

        val aliasedEvent = event.alias ?: event
        startTimes.put(aliasedEvent, System.currentTimeMillis())

        // A DelayedDismiss is launched only when aligner is set and the alias has a non-null
        // duration. It is kept as delayJob so it can be cancelled. The launch does not wait, so
        // scan runs right away.
        if (aligner) {
            val duration = aliasedEvent.duration
            if (duration != null) {
                controller.delayJob = (controller.scope as CoroutineScope).launch {
                    DelayedDismiss(duration, controller, aliasedEvent)()
                }
            }
        }
        scan.invoke()
    }
}
