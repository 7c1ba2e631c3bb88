package app.dispatch2

import app.monitor.tracking.ScanEvent
import app.stream.TutorialController

private typealias Action = () -> Unit

/**
 * Kind 16 of the package's merged no-argument lambda, moved here unchanged (its other kinds are
 * Compose internals): after the head of a list of tutorial events has played, plays the next one
 * through the TutorialController and chains the rest; onFinished runs after the last.
 */
class TutorialEventChain(
    @JvmField val receiver: Any?,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?,
    @JvmField val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when(caseIndex) {
            16 -> {
                // The list's head has already been played; this plays the next event and chains
                // the rest.
                val events = receiver as List<*>
                val onFinished = argument1 as Action?
                if(events.size <= 1) {
                    onFinished?.invoke()
                } else {
                    // Example: [a, b, c] plays b with a callback over [b, c], then c with [c],
                    // then onFinished.
                    val remaining = events.subList(1, events.size)
                    val controller = argument2 as TutorialController
                    val next = remaining.firstOrNull() as ScanEvent?
                    if(next == null) {
                        onFinished?.invoke()
                    } else {
                        //callback is scheduled for next leg
                        controller.scheduleEvent(next, true, TutorialEventChain(remaining, onFinished, controller, 16))
                    }
                }
                return
            }
        }
    }
}
