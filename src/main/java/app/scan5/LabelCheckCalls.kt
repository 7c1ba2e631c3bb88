package app.scan5

import app.dental.DetectionData
import app.dental.Flags
import app.dental.JawSpacing
import app.scan.ScanMode
import state.ScanStateStore
import vision.detection.DetectionConfig

/*
 * The label model's members under the names its frame checks use (app.flowstate.StateCollector,
 * StateCheck).
 */

/** Frames are checked only while the step runs: a terminal state (setState) ends it. */
val LabelViewModel.isRunning: Boolean
    get() = initialized

/** The newest frames, newest first (the step queue, sized to the widest check window). */
val LabelViewModel.history: ArrayDeque<Any?>
    get() = stepQueue

/** The detection switches the checks turn on and off (applyFlags; a null leaves one unchanged). */
fun LabelViewModel.updateIndicators(tubeInsideMouth: Boolean?, isEnabled: Boolean?, isEnabled2: Boolean?) =
    applyFlags(tubeInsideMouth, isEnabled, isEnabled2)

/** When the alignment check first failed in this step; cleared when the step ends (setState). */
var LabelViewModel.alignmentStartedAt: Long?
    get() = pendingAt
    set(value) {
        pendingAt = value
    }

/** When the aperture check first failed in this step; cleared when the step ends (setState). */
var LabelViewModel.apertureStartedAt: Long?
    get() = finishedAt
    set(value) {
        finishedAt = value
    }

/** An instruction or a check state for the screen (the UI state). */
fun LabelViewModel.emitEvent(instruction: ScanInstruction) = setState(instruction)

/** The scan session's detection settings. */
val LabelViewModel.settings: ScanStateStore
    get() = repository

/** The detection switches in force. */
fun ScanStateStore.scanConfig(): DetectionConfig = configState.value

/** The aperture check runs only while the aperture movement is detected. */
val DetectionConfig.apertureCheckEnabled: Boolean
    get() = detectApertureMovement

/** The guide (aligner status) check runs only while the aligner is detected. */
val DetectionConfig.guideCheckEnabled: Boolean
    get() = detectAlignerRequired

/** A failed guide check counts as passed while aligner detection is ignored. */
val DetectionConfig.ignoreGuideFailures: Boolean
    get() = ignoreAlignerDetection

/** A check result lets the later checks run unless it failed (isAcceptableResult). */
fun LabelViewModel.Companion.isSettled(result: Flags): Boolean = isAcceptableResult(result)

/** The aligner status the step wants in the frame. */
val LabelViewModel.pendingGuide: ScanMode?
    get() = currentFilter

/** The step's guidance mode (1-based; 0 gives no spacing hint). */
val LabelViewModel.guidance: Int
    get() = mode

/** The occlusion model, created on first use. */
val LabelViewModel.classifier: StateModelProvider
    get() = lazyModel.value

/**
 * The aperture instruction for the step's mode, by the same mode numbers as the spacing hints:
 * 2 OcclusalUp (4), 3 OcclusalDown (5), 4 Close (1), any other OpenMore (2).
 */
fun LabelViewModel.apertureHint(): Int = when (mode) {
    2 -> 4
    3 -> 5
    4 -> 1
    else -> 2
}

/** The jaw spacing of a frame as a ratio (0 when closed). */
val JawSpacing.ratio: Float
    get() = spacing

/** The jaw spacing measured on the frame, null when none was. */
val DetectionData.shapeMetrics: JawSpacing?
    get() = jawSpacing
