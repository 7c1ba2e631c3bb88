package achievement.ui

import android.content.Intent
import android.view.View
import app.events.AchievementState
import app.events.GoToProgressBadgeDetail
import app.events.NavigationEvent
import app.events.Progress
import app.events.ShowStart
import app.events.TabState
import app.navigation.IntentAction
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.achievement.AchievementsActivity
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity
import com.h43.jalrarix.ui_kit.MetricOneLineCell
import io.sentry.config.a_2

// Index 0-3 fill one badge list each, 4 shows the progress count, any other index handles navigation.
class AchievementsStateHandler(
    private val activity: AchievementsActivity,
    private val index: Int
) : (Any?) -> Unit {

    /**
     * The state is cast without a check, so a value of the wrong type for this index throws
     * ClassCastException.
     */
    override fun invoke(state: Any?) {
        when (index) {
            0 -> {
                // Every AchievementState case is listed with no else branch, so a new case has to
                // be added to all four lists.
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017198)))
                    // An empty list clears whatever the adapter showed before.
                    TabState.SECOND -> emptyList()
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017199)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017187)))
                    is Progress -> achievementState.listProgress.map { ProgressItem(it) }
                }
                // If the adapter is not set yet, the safe call drops this list instead of keeping
                // it for later.
                activity.firstAdapter?.submitList(listProgress)
            }
            1 -> {
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017194)))
                    TabState.SECOND -> emptyList()
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017195)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017184)))
                    is Progress -> achievementState.listProgress.map { ProgressItem(it) }
                }
                // Index 1 fills thirdAdapter and index 2 fills secondAdapter, so the index does
                // not match the adapter name.
                activity.thirdAdapter?.submitList(listProgress)
            }
            2 -> {
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017197)))
                    TabState.SECOND -> {
                        // Only index 2 hides the empty text and the list on SECOND; the other
                        // indexes leave visibility as it is.
                        activity.binding.emptyTextView.visibility = View.GONE
                        activity.binding.recyclerView.visibility = View.GONE
                        emptyList()
                    }
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017197)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017186)))
                    is Progress -> achievementState.listProgress.map { ProgressItem(it) }
                }
                activity.secondAdapter?.submitList(listProgress)
            }
            3 -> {
                val listProgress: List<ListItem> = when (val achievementState = state as AchievementState) {
                    TabState.FIRST -> listOf(TextItem(activity.getString(2132017196)))
                    TabState.SECOND -> emptyList()
                    TabState.THIRD -> listOf(TextItem(activity.getString(2132017196)))
                    TabState.FOURTH -> listOf(TextItem(activity.getString(2132017185)))
                    is Progress -> achievementState.listProgress.map { ProgressItem(it) }
                }
                activity.fourthAdapter?.submitList(listProgress)
            }
            4 -> {
                // Index 4 receives an Int count, not an AchievementState.
                val count = state as Int
                MetricOneLineCell.resetWithCount(activity.binding.achievementProgressBox, count)
            }
            else -> when (val event = state as NavigationEvent) {
                is ShowStart -> {
                    val patient = activity.getPatient()
                    val intentAction = IntentExtrasAction(false, IntentAction(true, 8), 1)
                    // ShowStart opens AchievementsActivity again from inside itself.
                    val intent = Intent(activity, AchievementsActivity::class.java)
                    // The patient and extras are put on the intent before startActivity, which
                    // uses the intent as it is at call time.
                    a_2.c(intent, patient)
                    intentAction.invoke(intent)
                    activity.startActivity(intent)
                }
                is GoToProgressBadgeDetail -> {
                    val patient = activity.getPatient()
                    // BadgeDetailActivity needs this badge state, because its provider throws when
                    // the extra is missing.
                    val badgeAction = BadgeStateAction(event.badgeState, 0)
                    val intentAction = IntentExtrasAction(false, badgeAction, 1)
                    val intent = Intent(activity, BadgeDetailActivity::class.java)
                    a_2.c(intent, patient)
                    intentAction.invoke(intent)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
