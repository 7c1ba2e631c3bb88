package events

/** The web view's render process died; the sign-in screen cannot use that web view any more. */
object RenderProcessGone
