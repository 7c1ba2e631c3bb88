package app.events

import app.util3.ScreenRef

/**
 * Interface implementation; equality compares only the ScreenRef.
 */
data class ShowScreen(val screen: ScreenRef):ScreenAction
