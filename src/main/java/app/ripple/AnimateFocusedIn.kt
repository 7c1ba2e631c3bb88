/*
 * Suspends while focusedAlpha tweens to 1 over 225 with emphasized easing.
 */
package app.ripple

import animation.Animations
import animation.EasingCurves

suspend fun AnimateFocusedIn(owner: PressRippleState) {
    owner.focusedAlpha.animateTo(1f, Animations.tween(225, 0, EasingCurves.emphasized, 2)
    )
}
