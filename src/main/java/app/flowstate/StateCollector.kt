/*
 * Runs the frame checks of a scan step when the kind is 19 and the target is a LabelViewModel.
 * While the model is running, each emitted detection record is pushed onto the front of the
 * model's history, and once no slot is empty the checks read its newest four or six frames. Each
 * check is True, False or Unknown, from a pair of met and failed predicates. Earlier checks gate
 * later ones: alignment gates position, position gates aperture, guide gates spacing, and spacing
 * gates opening. Their results set indicators, raise instructions or hints, and emit CaptureReady
 * when aperture, guide, framing and opening all hold.
 */
package app.flowstate

import app.dental.DetectionData
import app.dental.DetectionRecordBase
import app.dental.FalseValue
import app.dental.TriState
import app.dental.TrueValue
import app.dental.UnknownValue
import app.dental.isFalse
import app.dental.isTrue
import app.scan5.ratio
import app.common.EnumValues
import app.predicates.WindowPredicate
import app.scan.label.CaptureReady
import app.scan.label.FrameIssue
import app.scan.label.LabelPredicate
import app.scan.label.ShowGuideInstruction
import app.scan.label.ShowHiddenTeethInstruction
import app.scan.label.ShowHint
import app.scan5.LabelViewModel
import app.scan5.PauseScanInstruction
import app.scan5.ShowAlignerInstruction
import app.scan5.ShowApertureInstruction
import app.scan5.alignmentStartedAt
import app.scan5.apertureHint
import app.scan5.apertureStartedAt
import app.scan5.apertureCheckEnabled
import app.scan5.classifier
import app.scan5.emitEvent
import app.scan5.guidance
import app.scan5.guideCheckEnabled
import app.scan5.history
import app.scan5.ignoreGuideFailures
import app.scan5.isRunning
import app.scan5.isSettled
import app.scan5.pendingGuide
import app.scan5.scanConfig
import app.scan5.settings
import app.scan5.updateIndicators
import kotlinx.coroutines.flow.FlowCollector

/**
 * The frame checks of a scan step: kind 19 of the merged UiEventCollector (the label model's
 * collector of the analyzer's results, StateCollectJob), moved out of it unchanged. Each frame
 * goes into the label model's history; once the history is full, the checks run over its newest
 * frames and set the label model's instructions and flags.
 */
class StateCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  /**
   * Any kind other than 19 ignores the value. With 19, the value must be a DetectionRecordBase or
   * null and the target a LabelViewModel, or the casts throw.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      19 -> {
        val state = value as DetectionRecordBase?
        val viewModel = target as LabelViewModel
        // Frames that arrive while the model is not running are dropped without touching the
        // history.
        if (viewModel.isRunning) {
          val history = viewModel.history
          // Dropping the oldest slot before adding the newest keeps the history's length fixed,
          // with index 0 always the newest frame. A null value goes in too, and it holds off the
          // checks until it has been pushed out.
          history.removeLast()
          history.addFirst(state)
          // the checks only run once every slot of the history holds a frame
          val frames = if (!history.contains(null)) history else null
          // Every window below is a prefix of the history, so the history needs at least six slots
          // for the six-frame guide and spacing windows.
          if (frames != null) {
            val alignmentFrames = frames.subList(0, 4)
            val alignmentMet = WindowPredicate(alignmentFrames, 8)
            val alignmentFailed = WindowPredicate(alignmentFrames, 9)
            // The met predicate wins over the failed one, and when neither holds over the four
            // newest frames the result is Unknown, which raises nothing. The same three-way
            // pattern repeats for each check below.
            val alignment = if (alignmentMet.invoke()) {
              TrueValue
            } else if (alignmentFailed.invoke()) {
              FalseValue
            } else {
              UnknownValue
            }
            alignment.toString()
            if (alignment.isFalse()) {
              viewModel.updateIndicators(true, true, true)
              val alignmentStart = viewModel.alignmentStartedAt
              // The pause timer runs from the first failed alignment stored in alignmentStartedAt.
              // Failures under 120000 ms from it show the aligner instruction, and from 120000 ms
              // on they ask for a pause. For a start at 10000, a failure at 129999 still shows the
              // instruction and one at 130000 pauses.
              if (alignmentStart == null) {
                if (viewModel.isRunning) {
                  viewModel.alignmentStartedAt = System.currentTimeMillis()
                }
                viewModel.emitEvent(ShowAlignerInstruction(viewModel.currentFilter))
              } else if (System.currentTimeMillis() - alignmentStart >= 120000L) {
                viewModel.emitEvent(PauseScanInstruction(true, null))
              } else {
                viewModel.emitEvent(ShowAlignerInstruction(viewModel.currentFilter))
              }
            }
            val settings = viewModel.settings
            val apertureOk: Boolean
            // Position and aperture are checked only when isSettled accepts the alignment result;
            // otherwise apertureOk stays false and capture cannot be ready on this frame.
            if (LabelViewModel.isSettled(alignment)) {
              val positionFrames = frames.subList(0, 4)
              val positionMet = WindowPredicate(positionFrames, 12)
              val positionFailed = WindowPredicate(positionFrames, 13)
              val position = if (positionMet.invoke()) {
                TrueValue
              } else if (positionFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              position.toString()
              if (position.isFalse()) {
                viewModel.emitEvent(ShowAlignerInstruction(viewModel.currentFilter))
              }
              if (LabelViewModel.isSettled(position)) {
                val aperture: TriState
                // With the aperture check turned off in the scan config, aperture counts as met
                // without running its predicates or changing indicators.
                if (!settings.scanConfig().apertureCheckEnabled) {
                  aperture = TrueValue
                } else {
                  val apertureFrames = frames.subList(0, 4)
                  val apertureMet = WindowPredicate(apertureFrames, 10)
                  val apertureFailed = WindowPredicate(apertureFrames, 11)
                  aperture = if (apertureMet.invoke()) {
                    TrueValue
                  } else if (apertureFailed.invoke()) {
                    FalseValue
                  } else {
                    UnknownValue
                  }
                  aperture.toString()
                  if (aperture.isFalse()) {
                    viewModel.updateIndicators(true, null, null)
                    val apertureStart = viewModel.apertureStartedAt
                    // Same timer pattern as alignment, using apertureStartedAt and a 52000 ms
                    // limit; this pause is requested with false where the alignment pause passes
                    // true.
                    if (apertureStart == null) {
                      if (viewModel.isRunning) {
                        viewModel.apertureStartedAt = System.currentTimeMillis()
                      }
                      viewModel.emitEvent(ShowApertureInstruction(viewModel.apertureHint()))
                    } else if (System.currentTimeMillis() - apertureStart >= 52000L) {
                      viewModel.emitEvent(PauseScanInstruction(false, null))
                    } else {
                      viewModel.emitEvent(ShowApertureInstruction(viewModel.apertureHint()))
                    }
                  } else if (aperture.isTrue()) {
                    viewModel.updateIndicators(false, null, false)
                  }
                }
                // An Unknown aperture leaves apertureOk false, just as a failed one does.
                apertureOk = aperture.isTrue()
              } else {
                apertureOk = false
              }
            } else {
              apertureOk = false
            }

            var guide: TriState
            // A disabled guide check counts as met and reaches neither indicators nor
            // instructions.
            if (!settings.scanConfig().guideCheckEnabled) {
              guide = TrueValue
            } else {
              val guideFrames = frames.subList(0, 6)
              val guideMet = LabelPredicate(guideFrames, viewModel, 2)
              val guideFailed = LabelPredicate(viewModel, guideFrames, 3)
              guide = if (guideMet.invoke()) {
                TrueValue
              } else if (guideFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              viewModel.pendingGuide.toString()
              guide.toString()
              if (guide.isTrue()) {
                viewModel.updateIndicators(null, false, null)
              } else if (guide.isFalse()) {
                // When the config ignores guide failures, a failure clears the indicator as a
                // success would and shows no instruction. Otherwise the indicator is raised and
                // the pending guide, if there is one, is shown.
                if (settings.scanConfig().ignoreGuideFailures) {
                  viewModel.updateIndicators(null, false, null)
                } else {
                  viewModel.updateIndicators(null, true, null)
                  val pending = viewModel.pendingGuide
                  if (pending != null) {
                    viewModel.emitEvent(ShowGuideInstruction(pending))
                  }
                }
              }
            }
            // After the indicators are set, an ignored guide failure is treated as met, so it
            // neither blocks CaptureReady nor skips the spacing check.
            if (guide.isFalse() && settings.scanConfig().ignoreGuideFailures) {
              guide = TrueValue
            }
            val guideOk = guide.isTrue()

            val spacingOk: Boolean
            // Spacing is checked when the guide is met or Unknown. A guide failure that is not
            // ignored leaves spacingOk false, which in turn skips the opening check.
            if (guide != FalseValue) {
              val spacingFrames = frames.subList(0, 6)
              val spacingMet = LabelPredicate(spacingFrames, viewModel, 4)
              val spacingFailed = LabelPredicate(viewModel, spacingFrames, 5)
              val spacing = if (spacingMet.invoke()) {
                TrueValue
              } else if (spacingFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              spacing.toString()
              if (spacing.isFalse()) {
                val guidance = viewModel.guidance
                // A guidance of 0 shows no spacing hint. For ordinal 0 the hint comes from the
                // newest frame's jaw spacing ratio: 0.2 gives hint 2, 0.5 gives hint 3, and 0.3
                // (inside 0.25 to 0.45) or a frame without jaw spacing gives none.
                if (guidance != 0) {
                  when (EnumValues.ordinal(guidance)) {
                    0 -> {
                      val latest = history.first() as? DetectionData
                      val jawSpacing = latest?.jawSpacing
                      if (jawSpacing != null) {
                        val ratio = jawSpacing.ratio
                        if (ratio < 0.25f) {
                          viewModel.emitEvent(ShowHint(2))
                        } else if (ratio > 0.45f) {
                          viewModel.emitEvent(ShowHint(3))
                        }
                      }
                    }
                    1 -> viewModel.emitEvent(ShowHint(4))
                    2 -> viewModel.emitEvent(ShowHint(5))
                    3 -> viewModel.emitEvent(ShowHint(1))
                    // Ordinal 4 shows nothing, and any other ordinal throws.
                    4 -> {}
                    else -> throw NoWhenBranchMatchedException()
                  }
                }
              }
              spacingOk = spacing.isTrue()
            } else {
              spacingOk = false
            }

            val framingFrames = frames.subList(0, 4)
            val framingMet = WindowPredicate(framingFrames, 6)
            val framingFailed = WindowPredicate(framingFrames, 7)
            val framing = if (framingMet.invoke()) {
              TrueValue
            } else if (framingFailed.invoke()) {
              FalseValue
            } else {
              UnknownValue
            }
            framing.toString()
            // A framing failure only raises indicators; it shows no instruction of its own.
            if (framing.isFalse()) {
              viewModel.updateIndicators(true, true, null)
            }
            val framingOk = framing.isTrue()

            var opened = false
            if (spacingOk) {
              val openingFrames = frames.subList(0, 4)
              val openingMet = LabelPredicate(openingFrames, viewModel, 0)
              val openingFailed = LabelPredicate(openingFrames, viewModel, 1)
              val opening = if (openingMet.invoke()) {
                TrueValue
              } else if (openingFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              opening.toString()
              if (opening.isFalse()) {
                // Each of the four newest frames is classified, and a frame that is not
                // DetectionData yields null. A null rules out both instructions, and so does a mix
                // such as three HiddenTeeth and one NotOpenedEnough.
                val issues = frames.subList(0, 4).map { frame ->
                  val data = frame as? DetectionData
                  if (data != null) viewModel.classifier.classify(data) else null
                }
                if (issues.all { it == FrameIssue.HiddenTeeth }) {
                  viewModel.emitEvent(ShowHiddenTeethInstruction)
                } else if (issues.all { it == FrameIssue.NotOpenedEnough }) {
                  viewModel.emitEvent(ShowHint(6))
                }
              }
              if (opening.isTrue()) {
                opened = true
              }
            }
            // CaptureReady is emitted on every frame that meets all four conditions, not only on
            // the first such frame.
            if (apertureOk && guideOk && framingOk && opened) {
              viewModel.emitEvent(CaptureReady)
            }
            // The newest frame is published as the state once aperture and framing hold, whether
            // or not the guide and opening are met.
            if (apertureOk && framingOk) {
              val latest = history.first() as? DetectionData
              if (latest != null) {
                viewModel.mutableState.value = listOf(latest)
              }
            }
          }
        }
      }

    }
  }
}
