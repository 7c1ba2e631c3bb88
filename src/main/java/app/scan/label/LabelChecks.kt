package app.scan.label

import app.dental.DetectionRecordBase
import app.scan5.LabelViewModel
import app.scan5.OcclusionStatus
import app.scan5.ScanInstruction
import app.scan5.ShowAlignerInstruction
import app.scan5.ShowApertureInstruction
import app.scan5.StateCheck

// The instructions and checks of the label collector (app.flowstate.StateCollector) under the
// names it gives them.

/**
 * A hint to the patient by its aperture instruction number: 1 Close, 2 OpenMore, 3 OpenLess,
 * 4 OcclusalUp, 5 OcclusalDown, 6 OcclusalOpenMore (jaw spacing under 0.25 gives 2, over 0.45
 * gives 3, teeth not opened enough 6).
 */
typealias ShowHint = ShowApertureInstruction

/** The aligner status the step wants in the frame, shown when the guide check fails. */
typealias ShowGuideInstruction = ShowAlignerInstruction

/** What the occlusion model finds wrong with a frame. */
typealias FrameIssue = OcclusionStatus

/** Every frame of the window shows the teeth hidden. */
object ShowHiddenTeethInstruction : ScanInstruction {
    override fun toString(): String = "ShowHiddenTeethInstruction"
}

/** Every check of the window passed: the frame can be captured. */
object CaptureReady : ScanInstruction {
    override fun toString(): String = "CaptureReady"
}

/** StateCheck [kind] over [frames] (frames of the history, each a detection outcome). */
fun LabelPredicate(frames: List<Any?>, viewModel: LabelViewModel, kind: Int): StateCheck =
    StateCheck(kind, frames.map { it as DetectionRecordBase }, viewModel)

/** The same check with the model named first. */
fun LabelPredicate(viewModel: LabelViewModel, frames: List<Any?>, kind: Int): StateCheck =
    LabelPredicate(frames, viewModel, kind)
