package app.events

/** The unlocked badge screen's button on to the achievements board (UnlockedBadgeClickListener code 2). */
object OpenEvent
