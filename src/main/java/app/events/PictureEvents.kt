package app.events

/*
 * The draw-on-picture screen's one-off events (ApiResolver is their base, with Finish and the
 * quick reply events) and the load states of its picture.
 */

/** The drawing was saved. */
object SavedEvent : ApiResolver()

/** The drawing was shared. */
object ShareEvent : ApiResolver()

/** Saving or sending failed for want of a network. */
object NetworkErrorEvent : ApiResolver()

/** Leaving would drop the drawing: the screen asks first. */
object ErrorDialogEvent : ApiResolver()

/** The drawing is exported. */
object ExportEvent : ApiResolver()

/** No event. */
object NoneEvent : ApiResolver()

/** The picture is being loaded: its content waits behind the progress bar. */
object ContentVisibleState : PictureLoadState()

/** Loading is over: the content shows. */
object LoadingStateIdle : PictureLoadState()
