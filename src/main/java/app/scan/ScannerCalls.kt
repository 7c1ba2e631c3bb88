package app.scan

import androidx.lifecycle.Lifecycle
import app.monitor.tracking.AlignerController
import app.monitor.tracking.FragmentContainer
import app.monitor.tracking.TrackerView
import app.scan.controller.ScanController

/*
 * The scanner side of the scan engine under the names the pause menu (StateCollector) calls it
 * by: the aligner controller the presenter drives each step with. Halting capture in place does
 * what the presenter does to it when a step starts (showCurrentStep): the targets query stops, the
 * tracker's loading indicator hides, the shutter is disabled and the step count is set anew.
 */

/** The scanner of the engine: its aligner controller. */
fun ScanController.scanner(): AlignerController = mediaController

/** Whether the scanner is aligning (capturing) now. */
var AlignerController.capturing: Boolean
    get() = aligning
    set(value) {
        aligning = value
    }

/** The part that records the targets: the planner, whose output is the tracker view. */
val AlignerController.recorder: FragmentContainer
    get() = planner

/** Whether the targets query runs. */
var FragmentContainer.recording: Boolean
    get() = active
    set(value) {
        active = value
    }

/** Where the planner's targets go: the tracker view. */
val FragmentContainer.output: TrackerView
    get() = trackerView

/** The shutter step handler that takes the photos. */
internal val AlignerController.detector
    get() = renderer

/** The scanner's step count: 1 for the calibrated (primary) warmup, 2 for any other step. */
var AlignerController.mode: Int
    get() = stepCount
    set(value) {
        stepCount = value
    }

/** The warmup step, the only calibrated one. */
val AlignerController.primary: Boolean
    get() = calibrated

/** The lifecycle the scanner's jobs follow. */
val AlignerController.scopeOwner: Lifecycle
    get() = lifecycle

/** Renders the current step again (startCapture); [navigate] as there. */
fun ScanController.refresh(navigate: Boolean) {
    startCapture(navigate)
}

/** The pending targets query ends: the tracker's loading indicator hides. */
fun TrackerView.flush() = hideLoading()
