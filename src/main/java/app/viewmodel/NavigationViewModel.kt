/*
 * Backs a screen built around a badge state event. On creation it starts a sync task, it picks the
 * next route (the board or the before/after view), and it turns button and back events into
 * navigation events sent through postEvent.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.events.CloseEvent
import app.events.ContinueEvent
import app.events.DismissEvent
import app.events.EventSink
import app.events.ModeChoice
import app.events.OpenAchievementsEvent
import app.events.OpenBeforeAfterEvent
import app.events.ReachedEventBackPressed
import app.events.ViewBadgeEvent
import app.milestone.BadgeStateEvent
import app.milestone.Milestone
import app.model.PatientIdentity
import app.sync.InsightCoordinator
import app.viewmodel2.MonitoringViewModel
import kotlinx.coroutines.launch
import com.github.salomonbrys.kodein.instance

class NavigationViewModel(application: Application,
                                     identity: PatientIdentity,
                                     val owner: BadgeStateEvent) : MonitoringViewModel(application, identity), EventSink {

    /**
     * Resolved from the kodein container when the view model is constructed.
     */
    val reachedEventManager: InsightCoordinator = kodein.instance()

    init {
        // Launched in viewModelScope, so the sync task is cancelled along with the view model.
        viewModelScope.launch {
            SyncTaskContinuation(this@NavigationViewModel).run()
        }
    }

    suspend fun resolveNavigation(): ModeChoice {
        var route = ModeChoice.GoToBoard

        // Once every badge is unlocked, the board is chosen without fetching the record.
        if (owner.milestone == Milestone.Badge.AllBadgesUnlocked) return route
        // A record with before/after info switches the route, and a null record or null info keeps
        // the board.
        if (hasMessage()) route = ModeChoice.ShowBeforeAfter
        return route
    }

    suspend fun hasMessage(): Boolean {
        return fetchRecord()?.beforeAfterInfo != null
    }

    /**
     * The screen's buttons and back press: close and back close the screen, the other two open
     * the story or the board; anything else is ignored.
     */
    fun onEvent(event: Any) {
        when (event) {
            DismissEvent, ReachedEventBackPressed -> postEvent(CloseEvent)
            ContinueEvent -> postEvent(OpenBeforeAfterEvent)
            ViewBadgeEvent -> postEvent(OpenAchievementsEvent)
        }
    }

    /**
     * Forwards to onEvent, so both names handle events the same way.
     */
    fun dispatch(event: Any) = onEvent(event)
}
