package app.scan5

import app.dental.DetectionData
import app.scan.NoScanInstruction
import app.scan.VideoCueBundler

/*
 * The presenter's collectors of its label model (kinds 0 and 1 of ScanStateCollector) in this
 * presenter's members: the step timer is its scan timer, the scan log (csvLogger) holds the
 * instruction shown now and takes each frame, the aligner controller's occlusion timer is its
 * occlusion timer, and the aligner cue video is its aligner screen.
 */

/**
 * The block run while the view is started: each newest frame the label checks accept starts the
 * step timer (once; it is never reset here) and goes into the scan log. A null value is ignored
 * completely.
 */
internal suspend fun ScanPresenter.savedListener() {
    resultState.state.collect { detections ->
        val frame = detections?.firstOrNull() as? DetectionData ?: return@collect
        if (stepTimer.captureTimestamp == null) {
            stepTimer.captureTimestamp = System.currentTimeMillis()
        }
        csvLogger.advance(frame.rawResult)
    }
}

/**
 * Each update of the label model's UI state is the instruction shown now: the scan log records
 * it; any instruction other than none stops and empties the occlusion timer; an aligner
 * instruction shows the cue video of the aligner status wanted.
 */
internal fun ScanPresenter.onCompleteCallback(update: Any) {
    val instruction = update as ScanInstruction
    csvLogger.state = instruction
    if (instruction != NoScanInstruction) {
        val timer = mediaController.sensorTimer
        timer.occlusionActive = false
        timer.target = null
    }
    if (instruction is ShowAlignerInstruction) {
        val aligner = instruction.wantedAlignerStatusInFrame
        navigator.navigateTo(navigator.getCameraFragment(), VideoCueBundler.aligner(aligner))
    }
}
