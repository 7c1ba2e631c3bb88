package app.extras

import app.milestone.BadgeStateEvent
import app.tooth.support.EventSink

/**
 * The reached-event screen's extras, as UiEventCollector kind 7 opens it: kind 14 of the merged
 * app/dispatch7/MultiLambda (left out: its other kinds are library internals), moved here. Its
 * extras builder is the EventSink that IntentExtrasAction hands in.
 */
class ReachedIntentExtras(private val kind: Int, private val capture: Any?) : (EventSink) -> Unit {
    override fun invoke(p1: EventSink) {
        when (kind) {
            14 -> {
                p1.logEntry(
                    "com.h43.jalrarix.ui.achievement.ReachedEventActivity.EXTRA_EVENT_STATE",
                    capture as BadgeStateEvent
                )
                Unit
            }
            else -> throw IllegalArgumentException("ReachedIntentExtras kind $kind")
        }
    }
}
