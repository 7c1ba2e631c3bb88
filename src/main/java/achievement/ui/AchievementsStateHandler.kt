/*
 * Turns achievement screen states and events into updates on an AchievementsActivity, with the
 * constructor index choosing the job each instance does. Instances serve as plain (Any?) -> Unit
 * callbacks, so the caller must pair each index with the matching state type: an AchievementState
 * for indices 0 to 3, an Int for 4, and a ShowStart or GoToProgressBadgeDetail otherwise. Indices
 * 0 to 3 build list items for one of the activity's four adapters, 4 resets the metric cell, and
 * the rest start a new activity that carries the current patient.
 */
package achievement.ui

import android.content.Intent
import android.view.View
import app.events.AchievementState
import app.events.GoToProgressBadgeDetail
import app.events.NavigationEvent
import app.events.Progress2
import app.events.ShowStart
import app.events.TabState
import app.database.migrations.UnlockedModeExtra
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.achievement.AchievementsActivity
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity
import com.h43.jalrarix.ui_kit.MetricOneLineCell
import app.args.BundleArgs
import app.milestone.BadgeState

// Index 0-3 fill one badge list each, 4 shows the progress count, any other index handles navigation.
class AchievementsStateHandler(
    private val activity: AchievementsActivity,
    private val index: Int
) : (Any?) -> Unit {

    /**
     * Every branch casts state without a check, so passing the wrong type for this instance's
     * index throws ClassCastException.
     */
    override fun invoke(state: Any?) {
        when (index) {
            0 -> {
                // The four TabState values each give a fixed single-message list looked up by
                // string resource id, or an empty list for SECOND. Anything else must be a
                // Progress2, whose entries become one ProgressItem each, so three badge states
                // yield three rows.
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017198)))
                    TabState.SECOND -> emptyList()
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017199)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017187)))
                    else -> (achievementState as Progress2).listProgress.map { ProgressItem(it as BadgeState) }
                }
                // Nothing is submitted while the activity's adapter is still null.
                activity.firstAdapter?.submitList(listProgress)
            }
            // Index 1 feeds thirdAdapter and index 2 feeds secondAdapter, so the index order does
            // not follow the adapter names.
            1 -> {
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017194)))
                    TabState.SECOND -> emptyList()
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017195)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017184)))
                    else -> (achievementState as Progress2).listProgress.map { ProgressItem(it as BadgeState) }
                }
                activity.thirdAdapter?.submitList(listProgress)
            }
            2 -> {
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017197)))
                    TabState.SECOND -> {
                        // This is the only branch that hides a section, and no branch here sets
                        // the title or recycler visible again.
                        activity.binding.secondTitle.visibility = View.GONE
                        activity.binding.secondRecycler.visibility = View.GONE
                        emptyList()
                    }
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017197)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017186)))
                    else -> (achievementState as Progress2).listProgress.map { ProgressItem(it as BadgeState) }
                }
                activity.secondAdapter?.submitList(listProgress)
            }
            3 -> {
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017196)))
                    TabState.SECOND -> emptyList()
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017196)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017185)))
                    else -> (achievementState as Progress2).listProgress.map { ProgressItem(it as BadgeState) }
                }
                activity.fourthAdapter?.submitList(listProgress)
            }
            4 -> {
                // The count must arrive as an Int, and the static reset helper on the cell
                // receives it.
                val count = state as Int
                MetricOneLineCell.resetWithCount(activity.binding.metricCell as MetricOneLineCell, count)
            }
            else -> when (val event = state) {
                is ShowStart -> {
                    // States other than these two events fall through with no effect. The patient
                    // is read at dispatch time, so the new screen gets the current one.
                    val patient = activity.currentPatient()
                    // Wraps an UnlockedModeExtra setup in an extras action, which is applied to
                    // the intent only after the patient has been put.
                    val intentAction = IntentExtrasAction(false, { UnlockedModeExtra(true, 8)(this) }, 1)
                    val intent = Intent(activity, AchievementsActivity::class.java)
                    BundleArgs.put(intent, patient)
                    intentAction.invoke(intent)
                    activity.startActivity(intent)
                }
                is GoToProgressBadgeDetail -> {
                    val patient = activity.currentPatient()
                    // The selected badge's state is wrapped as an extra setter and applied to the
                    // intent alongside the patient before BadgeDetailActivity starts.
                    val badgeAction = IntentExtraSetter(event.badgeState, 0)
                    val intentAction = IntentExtrasAction(false, badgeAction, 1)
                    val intent = Intent(activity, BadgeDetailActivity::class.java)
                    BundleArgs.put(intent, patient)
                    intentAction.invoke(intent)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
