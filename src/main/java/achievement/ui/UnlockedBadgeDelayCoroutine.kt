package achievement.ui

import android.view.View
import android.widget.Button
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity
import kotlinx.coroutines.delay

/**
 * The delay suspends without blocking the main thread. If the scope is cancelled first, the button
 * stays hidden. A zero or negative delay shows it at once.
 */
internal suspend fun unlockedBadgeDelayCoroutine(
    activity: UnlockedBadgeEventActivity,
    binding: UnlockedBadgeEventBinding
) {
    // Show the action button only after the configured delay
    delay(activity.extra as Long)
    binding.actionButton.visibility = View.VISIBLE
}
