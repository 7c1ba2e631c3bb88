package app.events

/** Opens [url] (a prescan step's video, from the scan detail screen). */
data class GoToUrl(val url: String)
