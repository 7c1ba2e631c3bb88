/*
 * Handles values delivered to ReachedEventActivity, with innerData choosing the handler. With 0 it
 * toggles the share button. With 1 it routes navigation events, and with any other value it
 * renders or shares the badge image. Each branch casts value to the type its handler expects, so
 * pairing an innerData with the wrong value type throws ClassCastException. Each of the three
 * handled navigation events ends in finish(), which closes this activity once the next screen has
 * been started.
 */
package achievement.ui

import android.content.Intent
import android.widget.Button
import com.h43.jalrarix.ui.achievement.AchievementsActivity
import com.h43.jalrarix.ui.achievement.ReachedEventActivity
import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity
import app.events.BaseState
import app.events.CloseEvent
import app.events.GenerateBadgeImage
import app.events.NavigationEvent
import app.events.OpenAchievementsEvent
import app.events.OpenBeforeAfterEvent
import app.events.ShareImage
import app.ui3.IntentExtrasAction
import app.database.migrations.UnlockedModeExtra as AdvancedModeMigration
import app.intent.IntentHelper
import app.args.BundleArgs
import app.viewmodel.ShareBadgeViewModel

internal class ReachedEventHandlerLambda(
    private val activity: ReachedEventActivity,
    private val innerData: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?): Unit {
        val returnValueDefault = Unit
        return when (innerData) {
            0 -> {
                // Enabled state of the secondary button
                val enabled = value as Boolean
                activity.binding.shareButton.isEnabled = enabled
                returnValueDefault
            }

            1 -> {
                // Navigation events
                val intent = value as NavigationEvent
                activity.logger.debug(intent.toString())
                // Every navigation event is logged first, then matched by equality against the
                // three singleton events. Any other NavigationEvent is only logged.
                if (intent == CloseEvent) {
                    activity.finish()
                } else if (intent == OpenAchievementsEvent) {
                    val extra = activity.patientIdentity
                    // The achievements intent receives its options through IntentExtrasAction
                    // after the patient identity is put into it. The before-after intent below
                    // passes null in that place.
                    val options = AdvancedModeMigration(true, 8)
                    val extrasAction = IntentExtrasAction(false, { options(this) }, 1)
                    val returnValue1 = Intent(activity, AchievementsActivity::class.java)
                    BundleArgs.put(returnValue1, extra)
                    extrasAction.invoke(returnValue1)
                    activity.startActivity(returnValue1)
                    activity.finish()
                } else if (intent == OpenBeforeAfterEvent) {
                    val extra = activity.patientIdentity
                    val extrasAction = IntentExtrasAction(false, null, 1)
                    val returnValue2 = Intent(activity, BeforeAfterActivity::class.java)
                    BundleArgs.put(returnValue2, extra)
                    extrasAction.invoke(returnValue2)
                    activity.startActivity(returnValue2)
                    activity.finish()
                }
                returnValueDefault
            }

            else -> {
                // Badge image generation and sharing events
                val intent = value as BaseState
                if (intent is GenerateBadgeImage) {
                    // sharedViewModel is cast to ShareBadgeViewModel, the badge is rendered with
                    // the activity as context, and the result goes to shareBadgeImage.
                    val returnValue5 = activity.sharedViewModel as ShareBadgeViewModel
                    val intent2 = intent.badge
                    returnValue5.shareBadgeImage(IntentHelper.renderBadge(activity, intent2))
                } else if (intent is ShareImage) {
                    // The file Uri is handed to IntentHelper.shareImage. Any other BaseState falls
                    // through with no effect.
                    IntentHelper.shareImage(activity, intent.fileUri)
                }
                returnValueDefault
            }
        }
    }
}
