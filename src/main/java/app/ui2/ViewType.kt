package app.ui2

import android.widget.ImageButton

/**
 * Run by FlipAnimator while the camera-switch button stands edge-on, halfway through its flip:
 * the button shows the lens it now stands for (activated for the front lens).
 */
class ViewType(
    private val button: ImageButton,
    private val isFacingFront: Boolean,
) : () -> Unit {
    override fun invoke() {
        button.isActivated = isFacingFront
    }
}
