/*
 * Gathers several no-argument callbacks of an AchievementsActivity into one function object, and
 * the integer mode picks which one runs on each invoke. Every branch returns a value. Branches
 * that only cause a side effect return Unit.
 */
package achievement.ui

import app.events.ShowStart
import app.viewmodel.AchievementsViewModel
import com.h43.jalrarix.ui.achievement.AchievementsActivity

// mode selects which of the activity's callbacks this instance serves
class AchievementsActions(private val activity: AchievementsActivity, private val mode: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // If the extra is absent, the default makes this branch return false.
            0 -> activity.intent
                .getBooleanExtra("com.h43.jalrarix.ui.achievement.EXTRA_UNLOCKED_MODE", false)
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            2 -> {
                (activity.viewModel as AchievementsViewModel).postEvent(ShowStart.INSTANCE)
                Unit
            }
            3 -> {
                val value: Boolean = activity.unlockedMode
                // The second element is a constant false, not read from the activity.
                Pair(value, false)
            }
            else -> activity.currentPatient()
        }
    }
}
