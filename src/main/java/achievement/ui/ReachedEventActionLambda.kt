/*
 * Supplies a value for ReachedEventActivity chosen by amount. With 0 it reads the event state
 * extra and throws if that extra is absent. With 1 or 3 it returns achievement, and any other
 * amount returns patientIdentity.
 */
package achievement.ui

import com.h43.jalrarix.ui.achievement.ReachedEventActivity
import app.milestone.BadgeStateEvent

internal class ReachedEventActionLambda(
    private val activity: ReachedEventActivity,
    private val amount: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (amount) {
            0 -> activity.intent.getParcelableExtra<BadgeStateEvent>("com.h43.jalrarix.ui.achievement.ReachedEventActivity.EXTRA_EVENT_STATE")
                ?: error("No EXTRA_EVENT_STATE set")
            1 -> activity.achievement

            2 -> activity.patientIdentity
            3 -> activity.achievement

            else -> activity.patientIdentity
        }
}
