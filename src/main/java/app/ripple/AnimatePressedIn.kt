/*
 * Suspends while pressedAlpha tweens to 1 over 75, standard easing.
 */
package app.ripple

import animation.Animations
import animation.EasingCurves

suspend fun AnimatePressedIn(owner: PressRippleState) {
    owner.pressedAlpha.animateTo(1f, Animations.tween(75, 0, EasingCurves.standard, 2)
    )
}
