package app.events

import common.ImageSource

/**
 * Interface implementation; equality compares only the ImageSource.
 */
data class ShowScreen(val screen: ImageSource):ScreenAction
