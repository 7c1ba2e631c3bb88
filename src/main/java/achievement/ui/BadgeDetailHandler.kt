/*
 * Applies badge detail state to a BadgeDetailActivity. Instances with index 0 take a Boolean that
 * enables the action button, and all others take a BaseState.
 */
package achievement.ui

import app.events.BaseState
import app.events.GenerateBadgeImage
import app.events.ShareImage
import app.intent.IntentHelper
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity

// Index 0 toggles the button, any other index handles badge sharing events.
class BadgeDetailHandler(
    private val activity: BadgeDetailActivity,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (index) {
            0 -> {
                val enabled = state as Boolean
                activity.binding.actionButton.isEnabled = enabled
            }
            else -> when (val event = state as BaseState) {
                is GenerateBadgeImage -> {
                    // The activity renders the badge, then the view model takes the result for
                    // sharing. ShareImage events share the file URI directly, and other BaseState
                    // values have no effect.
                    activity.detailBadgeViewModel.shareBadgeImage(IntentHelper.renderBadge(activity, event.badge))
                }
                is ShareImage -> IntentHelper.shareImage(activity, event.fileUri)
            }
        }
    }
}
