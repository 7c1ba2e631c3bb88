package app.events

/** One-off events of the before/after screens, sent through BeforeAfterViewModel.events. */
abstract class BeforeAfterEvent

/** The share button: the screen shares the comparison picture. */
object ShareClickEvent : BeforeAfterEvent()

/** The save button of the before/after screen. */
object SaveClickEvent : BeforeAfterEvent()

/** The before/after button of the comparison screen. */
object BeforeAfterClickEvent : BeforeAfterEvent()

/** Load failures the before/after screen shows (BeforeAfterViewModel.loadingState): no network. */
object NetworkErrorMessage

/** The request was refused. */
object RequestErrorMessage

/** Any other failure. */
object GenericErrorMessage
