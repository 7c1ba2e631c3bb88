package app.scan

import app.collect.MediaHolder
import app.monitor.tracking.AlignerController

/*
 * The scanner's target channel under the names the pause menu (StateCollector) calls it by: the
 * aligner controller's target list of the current step (MediaHolder kind 23).
 */

/** The targets of the step the scanner works through: the aligner list. */
val AlignerController.channel: MediaHolder
    get() = alignerList

/** The channel is finished once every target of the step is captured, or the step has none. */
fun MediaHolder.isFinished(): Boolean = isEmpty()
