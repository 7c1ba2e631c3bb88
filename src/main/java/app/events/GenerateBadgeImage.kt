/*
 * Carries a BadgeState as a BaseState subtype for badge image generation.
 */
package app.events

import app.milestone.BadgeState

data class GenerateBadgeImage(val badge: BadgeState): BaseState()
