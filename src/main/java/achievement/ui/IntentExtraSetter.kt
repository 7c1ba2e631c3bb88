package achievement.ui

import app.milestone.BadgeState
import app.tooth.support.EventSink

// mode selects the extra key under which the badge is stored
class IntentExtraSetter(private val value: BadgeState, private val mode: Int) : Function1<EventSink, Unit> {
    override fun invoke(sink: EventSink) {
        when (mode) {
            // Mode 0 stores the badge under the progress key. Every other mode uses the
            // unlocked-badge key, so a reader must look it up under the matching key.
            0 -> sink.logEntry("com.h43.jalrarix.ui.achievement.EXTRA_PROGRESS_BADGE", value)
            else -> sink.logEntry(
                "com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity.EXTRA_BADGE_STATE",
                value
            )
        }
    }
}
