package app.events

/**
 * One-off events of the scan detail screen, posted by its view models and handled by
 * ScanDetailActivity (ScreenEventLambda kind 21).
 */
abstract class ScanDetailEvent

/** Opens one photo of the scan in the previous-scan viewer. */
data class OpenPhoto(val scanId: String, val photoId: String) : ScanDetailEvent()

/** Opens a link of the scan detail in the browser. */
data class OpenLink(val url: String) : ScanDetailEvent()

/** Opens the partner FAQ about photo labels. */
object OpenLabelsFaq : ScanDetailEvent()

/** Starts a new scan in place of this one. */
object Rescan : ScanDetailEvent()

/** Shows the options over the scan detail. */
object ShowOptions : ScanDetailEvent()
