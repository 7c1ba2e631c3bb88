/*
 * List row holding one badge's progress state, printed as Progress(...).
 */
package achievement.ui

import app.milestone.BadgeState

data class ProgressItem(val badgeState: BadgeState): ListItem {
    override fun toString(): String = "Progress(badgeState=$badgeState)"
}
