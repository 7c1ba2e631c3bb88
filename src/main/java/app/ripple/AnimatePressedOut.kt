/*
 * Suspends while pressedAlpha tweens back to 0 over 150, standard easing.
 */
package app.ripple

import animation.Animations
import animation.EasingCurves

suspend fun AnimatePressedOut(owner: PressRippleState) {
    owner.pressedAlpha.animateTo(0.0f, Animations.tween(150, 0, EasingCurves.standard, 2))
}
