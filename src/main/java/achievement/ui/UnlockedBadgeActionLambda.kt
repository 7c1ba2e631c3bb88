/*
 * Supplies a value for UnlockedBadgeEventActivity chosen by indexth. With 0 it reads the badge
 * state extra and throws if that extra is absent. With 1 it reads the unlocked-event delay integer
 * resource widened to Long. With 2 or 4 it returns badge, and any other index returns
 * patientIdentity.
 */
package achievement.ui

import com.h43.jalrarix.R
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity
import app.milestone.BadgeState

internal class UnlockedBadgeActionLambda(
    private val activity: UnlockedBadgeEventActivity,
    private val indexth: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (indexth) {
            0 -> activity.intent.getParcelableExtra<BadgeState>("com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity.EXTRA_BADGE_STATE")
                ?: error("No EXTRA_BADGE_STATE set")
            1 -> activity.resources.getInteger(R.integer.unlocked_event_delay_ms).toLong()
            2 -> activity.badge
            3 -> activity.patientIdentity
            4 -> activity.badge
            else -> activity.patientIdentity
        }
}
