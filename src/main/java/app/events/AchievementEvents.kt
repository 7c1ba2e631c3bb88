package app.events

/** Closes the screen that receives it. */
object CloseEvent : NavigationEvent()

/** The badge screens' way on to the achievements board. */
object OpenAchievementsEvent : NavigationEvent()

/** The badge screens' way on to the before/after story. */
object OpenBeforeAfterEvent : NavigationEvent()

/** From the unlocked badge screen on to the achievements board. */
object ShowAchievements : BaseMessage()

/** Back pressed on the reached event screen; its view model decides what follows. */
object ReachedEventBackPressed

/** Back pressed on the unlocked badge screen; its view model decides what follows. */
object UnlockedBadgeBackPressed
