package app.pool

import androidx.annotation.StringRes
import app.milestone.BadgeState

/**
 * What the achievement screens show for one badge state: title, optional subtitle and
 * description string resources, and the level value of progress milestones (null otherwise).
 */
data class BadgeUiModel(
    val badgeState: BadgeState,
    @StringRes val title: Int,
    @StringRes val subtitle: Int?,
    @StringRes val description: Int,
    val progress: Int?,
)
