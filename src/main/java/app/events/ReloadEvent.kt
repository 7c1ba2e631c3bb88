package app.events

/** Asks the scan detail screen to load its scan again (the result card's action). */
object ReloadEvent : NavigationEvent()
