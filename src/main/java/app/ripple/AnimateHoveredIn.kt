/*
 * Suspends while hoveredAlpha tweens to 1 over 225, standard easing.
 */
package app.ripple

import animation.Animations
import animation.EasingCurves

suspend fun AnimateHoveredIn(owner: PressRippleState) {
    owner.hoveredAlpha.animateTo(1f, Animations.tween(225, 0, EasingCurves.standard, 2)
    )
}
