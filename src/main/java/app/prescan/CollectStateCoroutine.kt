package app.prescan

import com.h43.jalrarix.ui.prescan.PrescanActivity
import kotlinx.coroutines.withContext

suspend fun CollectStateCoroutine(
    activity: PrescanActivity) {
    // Restarts playback on the activity's dispatcher.
    withContext(activity.dispatcher) {
        // withContext suspends until playback setup finishes on that dispatcher.
        StartPlaybackCoroutine(activity)
    }
}
