package achievement.ui

import android.widget.Button
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.achievement.ReachedEventActivity
import app.events.ModeChoice

/**
 * Sets the button text and click listener to match whichever navigation target the view model
 * resolves.
 */
internal suspend fun reachedEventButtonCoroutine(
    activity: ReachedEventActivity,
    binding: ReachedEventBinding
) {
    // The cast throws ClassCastException if first is not a Button.
    val button = binding.actionButton
    val viewModel = activity.viewModel
    // The when is used as a value with no else branch, so adding a ModeChoice case forces
    // a branch here.
    val (text, action) = when (viewModel.resolveNavigation()) {
        ModeChoice.GoToBoard -> ButtonConfig(
            R.string.general_see_achievements,
            ReachedEventClickListener(activity, 3)
        )

        ModeChoice.ShowBeforeAfter -> ButtonConfig(
            R.string.general_see_before_after_story,
            ReachedEventClickListener(activity, 2)
        )
    }
    button.setText(text)
    button.setOnClickListener(action)
}
