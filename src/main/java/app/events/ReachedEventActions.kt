package app.events

/** The reached event screen's close button (ReachedEventClickListener code 0). */
object DismissEvent

/** The reached event screen's button on to the before/after story (code 2). */
object ContinueEvent

/** The reached event screen's button on to the achievements board (code 3). */
object ViewBadgeEvent
