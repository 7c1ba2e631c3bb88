package app.monitor.tracking

import app.scan.ScanFragment
import app.scan5.ScanPresenter
import app.stream.TutorialController

/*
 * The scan presenter's parts under the names the end of an aligner step (TargetsPlacedAction)
 * reaches them by.
 */

/** The sound player of the presenter's aligner controller (as ScanController.media). */
internal fun ScanPresenter.getMediaController(): TutorialController = mediaController.feedback

/** The step's sounds end: the event players pause and the pending jobs are cancelled. */
internal fun TutorialController.stop() = pauseAll()

/** The scan presenter the scan host fragment holds (null before attach and after detach). */
internal val ScanFragment.scanner: ScanPresenter?
    get() = presenter

/** The aligner controller whose tracking the presenter runs, null without a presenter. */
internal val ScanPresenter?.trackingSession: AlignerController?
    get() = this?.mediaController
