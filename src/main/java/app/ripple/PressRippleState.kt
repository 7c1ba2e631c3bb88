/*
 * Keeps one ripple's painter, radius and bounding flag, along with three animated alphas and
 * snapshot-state flags for pressed and hovered. handlePress starts the pressed, focused and
 * hovered fade-ins concurrently and sets pressed only after all three finish. Focused and hovered
 * alphas stay at 1 after the press ends.
 */
package app.ripple

import graphics.Painter
import state.SnapshotPolicy
import state.mutableStateOf
import animation.Animations
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PressRippleState(
    var painter: Painter,
    val radius: Float,
    val bounded: Boolean
) {

    val pressedAlpha = Animations.animatedValue(0f)
    val focusedAlpha = Animations.animatedValue(0f)
    val hoveredAlpha = Animations.animatedValue(0f)

    var lastPainter: Painter? = null
    var lastAlpha: Float? = null

    val interactions = CompletableDeferred<Unit>(null)
    val pressed = mutableStateOf(false, SnapshotPolicy.DEFAULT)
    val hovered = mutableStateOf(false, SnapshotPolicy.DEFAULT)

    // Fades in, waits for the completion signal, then fades out.
    suspend fun handlePress() {
        coroutineScope {
            launch { AnimatePressedIn(this@PressRippleState) }
            launch { AnimateFocusedIn(this@PressRippleState) }
            launch { AnimateHoveredIn(this@PressRippleState) }
        }
        pressed.setValue(true)
        // The deferred completes only once, so a later handlePress on the same instance passes
        // this point without waiting.
        interactions.await()
        coroutineScope {
            launch { AnimatePressedOut(this@PressRippleState) }
        }
    }


}
