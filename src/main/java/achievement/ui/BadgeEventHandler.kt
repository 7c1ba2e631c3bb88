/*
 * Routes values observed by an UnlockedBadgeEventActivity to one of three reactions, chosen by
 * mode. Mode 0 toggles the action button. Mode 1 handles one-shot events: ShowAchievements opens
 * AchievementsActivity for the same patient and closes this screen, while Dismiss only closes it.
 * Any other mode takes a BaseState that either renders a badge and hands it to the shared view
 * model, or shares an image file by its URI.
 */
package achievement.ui

import android.content.Intent
import android.widget.Button
import app.events.BaseState
import app.events.Dismiss
import app.events.GenerateBadgeImage
import app.events.ShareImage
import app.events.ShowAchievements
import app.args.BundleArgs
import app.database.migrations.UnlockedModeExtra as AdvancedModeMigration
import app.intent.IntentHelper
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.achievement.AchievementsActivity
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity
import java.util.Objects

// mode selects which of the activity's observers this instance serves
internal class BadgeEventHandler(
    private val activity: UnlockedBadgeEventActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if mode 0 is given anything but a Boolean.
                val enabled = value as Boolean
                (activity.binding.actionButton as Button).isEnabled = enabled
            }
            1 -> {
                val event = value
                activity.logger.debug(Objects.toString(event))
                // Events other than ShowAchievements and Dismiss are only logged.
                if (event == ShowAchievements) {
                    val patient = activity.patientIdentity
                    val extras = AdvancedModeMigration(true, 8)
                    // The extras are applied after the patient is put into the intent and before
                    // the activity starts.
                    val extrasAction = IntentExtrasAction(false, { extras(this) }, 1)
                    val intent = Intent(activity, AchievementsActivity::class.java)
                    BundleArgs.put(intent, patient)
                    extrasAction.invoke(intent)
                    activity.startActivity(intent)
                    // Finishing after starting removes this badge screen from the back stack.
                    activity.finish()
                } else if (event == Dismiss.INSTANCE) {
                    activity.finish()
                }
            }
            else -> {
                // A non-BaseState value throws here, and states other than the two below are
                // ignored.
                val state = value as BaseState
                if (state is GenerateBadgeImage) {
                    activity.sharedViewModel.shareBadgeImage(IntentHelper.renderBadge(activity, state.badge))
                } else if (state is ShareImage) {
                    IntentHelper.shareImage(activity, state.fileUri)
                }
            }
        }
    }
}
