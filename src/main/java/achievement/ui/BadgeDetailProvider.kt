package achievement.ui

import app.dispatch6.IntentExtras
import app.milestone.BadgeState
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity

// Index 0 reads the badge state from the intent, 1 goes back, the others return the badge state or the patient.
class BadgeDetailProvider(
    private val activity: BadgeDetailActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        // A missing badge state extra throws at once, so the detail screen cannot run without one.
        0 -> IntentExtras.getParcelableExtra(
            activity.intent,
            "com.h43.jalrarix.ui.achievement.EXTRA_PROGRESS_BADGE",
            BadgeState::class.java
        ) ?: throw IllegalStateException("badgestate required")
        // Unit is returned so this branch still fits the Any return type.
        1 -> {
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }
        // Indexes 2 and 4 both return the badge state.
        2 -> activity.badgeState
        3 -> activity.getPatient()
        4 -> activity.badgeState
        else -> activity.getPatient()
    }
}
