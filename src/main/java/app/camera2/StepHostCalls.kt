package app.camera2

import app.scan3.ScanStepFragment
import app.tutorial2.ScanListener
import app.tutorial2.TimedEventBase
import app.util3.ScanStep

/*
 * What the scan step page's buttons (NavigationAction, ActionClickListener) call on its scene.
 */

/** Hands a page request of the step page (its help, a thumbnail) to the scan's listener. */
fun ScanListener.dispatch(event: TimedEventBase) = onView(event)

/** The step's screen type (Scanbox or ScanboxPro), set by ScanStepFragment.bindStep. */
val ScanStepFragment.typeScreen: ScanStep
    get() = presenter
