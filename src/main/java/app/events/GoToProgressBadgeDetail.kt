/*
 * A navigation event carrying one BadgeState, compared by value as a data class.
 */
package app.events

import app.milestone.BadgeState

data class GoToProgressBadgeDetail(val badgeState: BadgeState) : NavigationEvent()
