package app.camera2

import app.scan3.ScanPresenter
import app.tutorial2.ScanListener
import app.tutorial2.TimedEventBase
import app.util3.AnalyticsEvent

/*
 * Where the review pages send their analytics events and help requests: the scan's listener the
 * review presenter was given (ReviewClickListener reports its skip to it the same way).
 */

/** The review's scan listener; null when the pager has no parent stage. */
val ScanPresenter.router: ScanListener?
    get() = errorListener

/** Sends an analytics event of the review. */
fun ScanListener.track(event: AnalyticsEvent) = onStateChanged(event)

/** Asks the scan's host to show a help page. */
fun ScanListener.navigate(destination: TimedEventBase) = onView(destination)
