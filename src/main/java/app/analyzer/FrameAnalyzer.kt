/*
 * Turns one camera frame into a dental detection record by running a chain of on-device models and
 * stopping at the first gate that fails: no mouth, tube off-centre, or tube outside the mouth.
 * `analyze` finds the mouth first, crops and encodes that region once, and then feeds the same
 * encoded input to each later classifier. Keypoint results then drive arch visibility, lateral
 * shift, angulation and jaw spacing, which in turn correct the smoothed aperture class. Smoothers,
 * the shift history and the spacing calibration keep state across calls, so each call depends on
 * the frames analysed before it.
 */
package app.analyzer

import calibration.SpacingCalibration
import vision.detection.DetectionConfig
import app.dental.AlignerDetection
import app.dental.Aligner
import app.dental.Angles
import app.dental.Angulation
import app.dental.Aperture
import app.dental.ApertureClosed
import app.dental.ApertureDetection
import app.dental.ApertureOpen
import app.dental.Aperture2
import app.dental.ApertureUndetermined
import app.dental.ApertureWideOpen
import app.dental.Crop
import app.dental.DetectionData
import app.dental.DetectionResult
import app.dental.DetectionDurations
import app.dental.DetectionRecordBase
import app.dental.ApertureMovement
import app.dental.InsideMouth
import app.dental.InsideMouthDetection
import app.dental.JawSpacing
import app.dental.KPSDetection
import app.dental.Tooth2
import app.dental.Metadata
import app.dental.ViewBase
import app.dental.TubeNotCentered
import app.dental.NoAngles
import dental.NoMouth
import app.dental.NothingFound
import app.dental.OutsideMouth
import app.dental.ViewPoint
import app.dental.ViewPointDetection
import geometry.JawSpacingCalculator
import geometry.LateralShiftTracker
import geometry.SpacingThresholds
import imaging.BitmapCropper
import imaging.BitmapEncoder
import inference.InputConfig
import keypoints.KeypointAnalyzer
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import models.AngulationModel
import vision.detect.PortClassifier
import vision.detect.PoseDetector
import models.MouthModel
import pooling.PoolHolder
import smoothing.SmoothedApertureModel
import smoothing.SmoothedModel
import spacing.SpacingFilter
import stability.StabilityChecker
import android.content.Context
import android.graphics.RectF
import android.util.Size
import app.scan.ScanMode
import app.time.DurationUtil
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.time.Duration
import kotlin.time.measureTimedValue

/**
 * Holds every model, smoother and per-session tracker for one analysis stream; all history lives
 * in these fields, so reusing one instance for unrelated streams mixes their smoothing and
 * calibration.
 */
class FrameAnalyzer(context: Context) {

    private val apertureModel: SmoothedApertureModel
    private val insideMouthModel: SmoothedModel<PortClassifier, Boolean>
    private val alignerModel: SmoothedModel<PortClassifier, ScanMode>
    private val angulationModel: SmoothedModel<AngulationModel, Angulation>
    private val keypointAnalyzer: KeypointAnalyzer
    private val mouthModel: SmoothedModel<MouthModel, ViewBase>
    private val stability: StabilityChecker
    private val jawSpacing: JawSpacingCalculator
    private val lateralShiftTracker: LateralShiftTracker
    private val spacingFilter: SpacingFilter
    private val spacingCalibration: SpacingCalibration
    private val log: ClinicLogger
    private val mouthCropper: BitmapCropper
    private val inputConfig: InputConfig
    /**
     * Lazy because property initialisers and the init block run in declaration order; an eager
     * initialiser here would read `inputConfig` before init assigns it.
     */
    private val regionCropper: BitmapCropper by lazy {
        BitmapCropper(inputConfig.width, inputConfig.height, true)
    }
    private val encoder: BitmapEncoder
    private val bitmapPools: PoolHolder

    init {
        val mouthDetector = MouthModel(context)
        val keypointModel = PoseDetector(context)
        val angulation = AngulationModel(context)
        val alignerClassifier = PortClassifier(context, 0)
        val apertureClassifier = PortClassifier(context, 1)
        val insideMouthClassifier = PortClassifier(context, 2)
        apertureModel = SmoothedApertureModel(apertureClassifier)
        insideMouthModel = SmoothedModel(insideMouthClassifier, false)
        alignerModel = SmoothedModel(alignerClassifier)
        angulationModel = SmoothedModel(angulation)
        keypointAnalyzer = KeypointAnalyzer().apply {
            model = keypointModel
            upperLabels = listOf(17, 16, 15, 14, 13, 12, 11, 21, 22, 23, 24, 25, 26, 27)
            lowerLabels = listOf(47, 46, 45, 44, 43, 42, 41, 31, 32, 33, 34, 35, 36, 37)
            frontLabels = listOf(11, 21, 41, 31)
        }
        mouthModel = SmoothedModel(mouthDetector)
        stability = StabilityChecker(9)
        jawSpacing = JawSpacingCalculator()
        lateralShiftTracker = LateralShiftTracker().apply {
            history = ArrayList()
        }
        spacingFilter = SpacingFilter(27, 0.toByte())
        spacingCalibration = SpacingCalibration()
        log = DefaultConfig
        val mouthInputConfig = mouthDetector.inputConfig
        mouthCropper = BitmapCropper(mouthInputConfig.width, mouthInputConfig.height, false)
        val models = listOf(insideMouthClassifier, keypointModel, apertureClassifier, alignerClassifier)
        // `regionCropper` and `encoder` serve all four models listed above, so their input
        // configurations must be identical; `distinct().singleOrNull()` yields null when two or
        // more configurations differ, and `requireNotNull` then throws IllegalArgumentException
        // with this message.
        inputConfig = requireNotNull(models.asSequence().map { it.inputConfig }.distinct().singleOrNull()) {
            "$models do not all have the same input configuration"
        }
        encoder = BitmapEncoder(inputConfig)
        bitmapPools = PoolHolder(2)
    }

    /**
     * Returns `NoMouth`, a `TubeNotCentered`, `OutsideMouth` or a full `DetectionData`, checking
     * those gates in that order; every step after a failed gate is skipped, so its models and
     * trackers are not updated for that frame.
     */
    fun analyze(
        rgbaBuffer: ByteBuffer,
        imageSize: Size,
        rotation: Int,
        durationMs: Int,
        config: DetectionConfig
    ): DetectionRecordBase {
        val bitmap = bitmapPools.pool.obtain(imageSize)
        // `copyPixelsFromBuffer` reads from the buffer's current position, so the buffer is
        // rewound first in case the caller already consumed it.
        bitmap.copyPixelsFromBuffer(rgbaBuffer.position(0))

        // Start of the wall-clock span reported as `totalTime`, which therefore covers everything
        // from the mouth crop onward but not the pixel copy.
        val t = System.currentTimeMillis()
        val (mouthInput, mouthCropTime) = measureTimedValue { mouthCropper.crop(bitmap, rotation, null) }
        val mouthDetector = mouthModel.model
        val mouthOutput = mouthDetector.detect(mouthInput)
        val candidate = mouthOutput.best
        val candidateRect = candidate?.rect
        val candidateScore = candidate?.score
        val mouthDurations = mouthOutput.durations
        // A candidate below the detector threshold still keeps its rect and score in the metadata;
        // with no candidate at all, a zero rect and zero score are recorded instead.
        var location: ViewBase =
            if (candidateRect != null && candidateScore != null) {
                if (candidateScore >= mouthDetector.threshold) {
                    Crop(candidateRect, Metadata(candidateRect, candidateScore, mouthDurations))
                } else {
                    NothingFound(Metadata(candidateRect, candidateScore, mouthDurations))
                }
            } else {
                NothingFound(Metadata(RectF(0.0f, 0.0f, 0.0f, 0.0f), 0.0f, mouthDurations))
            }
        // Only accepted crops go through the smoother, so a `NothingFound` frame passes through
        // without being fed to it.
        location = when (location) {
            is Crop -> mouthModel.smoother.smooth(location)
            else -> location
        }
        val crop = location as? Crop

        val result: DetectionRecordBase
        if (crop == null) {
            result = NoMouth
        } else {
            // Edge codes: 1 left, 2 right, 3 top, 4 bottom, 5 centred
            val edge: TubeNotCentered? = if (config.detectTubeOffCentering) {
                val box = crop.area
                // Example: a box with left 0.05 and top 0.4, bottom 0.7 gives horizontal 1 and
                // vertical 5, so `TubeNotCentered(1, 5)` is returned; a box inside 0.08 to 0.92 on
                // both axes gives (5, 5), and `takeIf` turns that into null.
                val horizontal = if (box.left <= 0.08f) 1 else if (box.right >= 0.92f) 2 else 5
                val vertical = if (box.top <= 0.08f) 3 else if (box.bottom >= 0.92f) 4 else 5
                TubeNotCentered(horizontal, vertical).takeIf { !(horizontal == 5 && vertical == 5) }
            } else {
                null
            }
            if (edge != null) {
                result = edge
            } else {
                // The second crop uses `crop.metadata.area`, while the edge test above uses
                // `crop.area`.
                val (regionBitmap, cropTime) = measureTimedValue {
                    regionCropper.crop(bitmap, rotation, crop.metadata.area)
                }
                val (input, encodeTime) = measureTimedValue { encoder.encode(regionBitmap) }

                // With the inside-mouth check disabled this stays null, and the gate below lets
                // the frame through.
                val insideMouth: Pair<Boolean, InsideMouthDetection>? = if (config.detectTubeInsideMouthRequired) {
                    val classifier = insideMouthModel.model
                    val (output, inferenceTime) = measureTimedValue {
                        classifier.run(classifier.interpreter, input) as InsideMouth
                    }
                    val detection = InsideMouthDetection(output, DetectionDurations(0L, DurationUtil.rawValue(inferenceTime)))
                    // A tie between the two scores counts as outside before smoothing.
                    val isInside = insideMouthModel.smoother.smooth(output.insideScore > output.outsideScore)
                    Pair(isInside, detection)
                } else {
                    null
                }

                if (insideMouth != null && !insideMouth.first) {
                    result = OutsideMouth
                } else {
                    // 100 stands for "not measured"; it is turned back into null when the debug
                    // record is built.
                    val stabilityMean = if (config.detectStability) {
                        stability.helper.detectStabilityMean(regionBitmap)
                    } else {
                        100.0f
                    }

                    val keypointModel = keypointAnalyzer.model
                    val (keypoints, keypointTime) = measureTimedValue {
                        keypointModel.run(keypointModel.interpreter, input) as List<Tooth2>
                    }
                    val keypointDetection = KPSDetection(keypoints, DetectionDurations(0L, DurationUtil.rawValue(keypointTime)))
                    // Arch presence comes from `hasArch` against the upper and lower label lists
                    // set in init, and the resulting code later selects both the aperture override
                    // and which angle outputs are used.
                    val hasUpper = keypointAnalyzer.hasArch(keypoints, keypointAnalyzer.upperLabels)
                    val hasLower = keypointAnalyzer.hasArch(keypoints, keypointAnalyzer.lowerLabels)
                    // Visible arches: 1 upper only, 2 lower only, 3 both, 4 none
                    val arches = if (hasUpper && hasLower) 3 else if (hasUpper) 1 else if (hasLower) 2 else 4

                    // A centre of exactly 0 on either axis is treated as absent, matching the (0,
                    // 0) placeholder used for missing points when the angulation input is built.
                    val frontTeethVisible = keypoints.any {
                        keypointAnalyzer.frontLabels.contains(it.name.toInt()) &&
                            it.pos.centerX() != 0.0f && it.pos.centerY() != 0.0f
                    }

                    // Bounding box of keypoint centres padded by 0.025 on each side and not
                    // clamped; centres spanning x 0.3 to 0.6 give left 0.275 and right 0.625. Null
                    // when no keypoints were found.
                    val teethBox = keypoints.takeIf { it.isNotEmpty() }?.let { detected ->
                        RectF(
                            detected.minOf { it.pos.centerX() } - 0.025f,
                            detected.minOf { it.pos.centerY() } - 0.025f,
                            detected.maxOf { it.pos.centerX() } + 0.025f,
                            detected.maxOf { it.pos.centerY() } + 0.025f
                        )
                    }

                    // Lateral shift: 1 one side, 2 other side, 3 centred, 0 not checked
                    val lateralShift: Int
                    if (config.detectApertureMovement) {
                        val tracker = lateralShiftTracker
                        // Each pair yields its squared distance scaled by 1000 and truncated; dx
                        // 0.1 and dy 0.05 give (0.0025 + 0.01) × 1000 = 12. A missing point makes
                        // the entry 0.
                        var distances = LateralShiftTracker.labelPairs.map { (firstLabel, secondLabel) ->
                            val first = keypoints.firstOrNull { it.name == firstLabel.toFloat() }
                            val second = keypoints.firstOrNull { it.name == secondLabel.toFloat() }
                            if (first != null && second != null) {
                                val dx = first.pos.centerX() - second.pos.centerX()
                                val dy = first.pos.centerY() - second.pos.centerY()
                                ((dy * dy + dx * dx) * 1000).toInt()
                            } else {
                                0
                            }
                        }
                        val history = tracker.history
                        // Deltas are taken between the stored history and this frame's distances;
                        // `mean` and `deviation` are their average and population standard
                        // deviation.
                        val deltas = LateralShiftTracker.deltas(history.zip(distances))
                        var mean = deltas.average().toFloat()
                        val squaredSum = deltas.fold(0.0f) { sum, delta -> sum + (delta - mean).pow(2) }
                        var deviation = sqrt(squaredSum / deltas.size)
                        // A mean at least as large as the spread counts as a consistent movement,
                        // so the new distances are accepted unchanged as the next history.
                        if (abs(mean) >= deviation) {
                            history.clear()
                            history.addAll(distances)
                        } else {
                            // Outlier filtering runs only when every distance has a delta; the
                            // deviation is floored at 1 so that near-identical deltas do not
                            // reject every small change.
                            if (deltas.size == distances.size) {
                                if (deviation < 1.0f) {
                                    deviation = 1.0f
                                }
                                val upperBound = mean + deviation
                                val lowerBound = mean - deviation
                                // Drop distances whose change is an outlier
                                distances = distances.mapIndexed { index, distance ->
                                    val delta = deltas[index]
                                    if (delta > upperBound || delta < lowerBound) 0 else distance
                                }
                            }
                            // The mean is recomputed from the filtered distances, so zeroed
                            // outliers change the shift estimate for this frame.
                            mean = LateralShiftTracker.deltas(history.zip(distances)).average().toFloat()
                            history.clear()
                            history.addAll(distances)
                        }
                        // Half of the previous frame's mean is carried into this frame, but only
                        // the unblended mean is stored; with a stored 10 and a new mean of 18 the
                        // shift is 23, giving code 2, and 18 is kept for the next frame.
                        val shift = tracker.lastShift * 0.5f + mean
                        tracker.lastShift = mean
                        lateralShift = if (shift < -20.0f) 1 else if (shift < 20.0f) 3 else 2
                    } else {
                        lateralShift = 0
                    }

                    val apertureClassifier = apertureModel.model
                    val (apertureScores, apertureTime) = measureTimedValue {
                        apertureClassifier.run(apertureClassifier.interpreter, input) as Aperture2
                    }
                    val apertureDetection = ApertureDetection(apertureScores, DetectionDurations(0L, DurationUtil.rawValue(apertureTime)))
                    // The smoothed class is then checked against arch visibility: closed or open
                    // with only one arch visible becomes wide open, and wide open with both arches
                    // visible becomes open.
                    var aperture: Aperture = apertureModel.smoother.smooth(apertureScores)
                    when (aperture) {
                        ApertureClosed, ApertureOpen -> if (arches == 1 || arches == 2) aperture = ApertureWideOpen
                        ApertureWideOpen -> if (arches == 3) aperture = ApertureOpen
                        ApertureUndetermined -> Unit
                    }

                    val angulation = angulationModel.model
                    // Missing keypoints are interpolated from their neighbours in the arch order
                    val coordinates = angulation.keypointLabels.flatMap { label ->
                        val keypoint = keypoints.firstOrNull { it.name == label }
                        if (keypoint != null) {
                            listOf(keypoint.pos.centerX(), keypoint.pos.centerY())
                        } else {
                            var order = angulation.firstArchOrder
                            if (!order.contains(label)) {
                                order = angulation.secondArchOrder
                            }
                            val index = order.indexOf(label)
                            if (index != 0 && index < order.size - 1) {
                                val previous = keypoints.firstOrNull { it.name == order[index - 1] }
                                val next = keypoints.firstOrNull { it.name == order[index + 1] }
                                if (previous != null && next != null) {
                                    listOf(
                                        (next.pos.centerX() + previous.pos.centerX()) / 2,
                                        (next.pos.centerY() + previous.pos.centerY()) / 2
                                    )
                                } else {
                                    listOf(0.0f, 0.0f)
                                }
                            } else {
                                listOf(0.0f, 0.0f)
                            }
                        }
                    }
                    // The angulation model is run directly on its interpreter instead of through
                    // `run`, so its duration comes from this millisecond stamp rather than from
                    // `measureTimedValue`.
                    val angulationStart = System.currentTimeMillis()
                    val inputBuffer = angulation.inputBuffer
                    // Rewinding makes the float view start at index 0, so each frame overwrites
                    // the same slots instead of writing after the previous frame's data.
                    inputBuffer.rewind()
                    inputBuffer.asFloatBuffer().put(coordinates.toFloatArray())
                    val inputs = angulation.inputs
                    inputs[0] = inputBuffer
                    angulation.interpreter.runForMultipleInputsOutputs(inputs, angulation.outputs)
                    val bothPrimary = angulation.bothPrimaryOutput[0][0]
                    val lowerPrimary = angulation.lowerPrimaryOutput[0][0]
                    val upperSecondary = angulation.upperSecondaryOutput[0][0]
                    val lowerSecondary = angulation.lowerSecondaryOutput[0][0]
                    val upperPrimary = angulation.upperPrimaryOutput[0][0]
                    val auxiliary = angulation.auxiliaryOutput[0][0]
                    val bothSecondary = angulation.bothSecondaryOutput[0][0]
                    val viewPoint = ViewPoint(
                        bothPrimary, lowerPrimary, upperSecondary, lowerSecondary, upperPrimary, auxiliary, bothSecondary
                    )
                    val viewPointDetection = ViewPointDetection(viewPoint, System.currentTimeMillis() - angulationStart)
                    // The visible-arch code picks which pair of outputs becomes the angles: upper
                    // pair for 1, lower for 2, combined pair for 3, and `NoAngles` when no arch is
                    // visible. The auxiliary output appears only in the debug `ViewPoint`.
                    var angles: Angulation = when (arches) {
                        1 -> Angles(upperPrimary, upperSecondary)
                        2 -> Angles(lowerPrimary, lowerSecondary)
                        3 -> Angles(bothPrimary, bothSecondary)
                        else -> NoAngles
                    }
                    // As with the mouth crop, only real angles are fed to the smoother.
                    angles = when (angles) {
                        is Angles -> angulationModel.smoother.smooth(angles)
                        else -> angles
                    }

                    val primaryAngle = (angles as? Angles)?.x ?: 0.0f
                    val upperTeeth = keypoints.filter { JawSpacingCalculator.upperLabels.contains(it.name) }
                    val lowerTeeth = keypoints.filter { JawSpacingCalculator.lowerLabels.contains(it.name) }
                    // The minimum gap is taken over every upper keypoint paired with all lower
                    // keypoints at the primary angle (0 when no angles exist); with no upper
                    // teeth, or no gaps produced, `spacing` is null.
                    val minSpacing = upperTeeth.asSequence()
                        .flatMap { upper -> jawSpacing.gaps(upper, lowerTeeth, primaryAngle) }
                        .minOrNull()
                    val spacing = minSpacing?.let { JawSpacing(it) }

                    val alignerResult: Pair<ScanMode, AlignerDetection>? = if (config.detectAlignerRequired) {
                        val classifier = alignerModel.model
                        val (scores, alignerTime) = measureTimedValue {
                            classifier.run(classifier.interpreter, input) as Aligner
                        }
                        val detection = AlignerDetection(scores, DetectionDurations(0L, DurationUtil.rawValue(alignerTime)))
                        // Tied scores select `ScanMode.Without` before smoothing.
                        val presence = alignerModel.smoother.smooth(
                            if (scores.withScore > scores.withoutScore) ScanMode.With else ScanMode.Without
                        )
                        Pair(presence, detection)
                    } else {
                        null
                    }

                    val thresholds: SpacingThresholds? = if (config.calculateMinJawSpacing) {
                        val calibration = spacingCalibration
                        // Calibration samples are only considered while the primary angle is
                        // within ±10; at larger angles no thresholds are produced for this frame,
                        // but an existing baseline is kept for later frames.
                        if (angles is Angles && abs(angles.x) <= 10.0f) {
                            val spacingValue = spacing?.spacing
                            val accepted: Boolean
                            // A missing spacing or one above 0.4 is not a calibration sample, and
                            // the closed history is not advanced.
                            if (spacingValue == null || spacingValue > 0.4f) {
                                accepted = false
                            } else {
                                // Once 25 entries in the closed history are true, calibration
                                // stops accepting samples, although the existing baseline still
                                // yields thresholds.
                                val closedCount = calibration.closedHistory.count { it }
                                if (closedCount >= 25) {
                                    accepted = false
                                } else {
                                    val isClosed = aperture is ApertureClosed
                                    // Dropping the oldest entry before adding the newest keeps the
                                    // history at a fixed length, so the count above always covers
                                    // the same number of recent accepted frames.
                                    calibration.closedHistory.removeLast()
                                    calibration.closedHistory.addFirst(isClosed)
                                    accepted = true
                                }
                            }
                            if (accepted) {
                                val samples = calibration.samples
                                samples.add(spacingValue!!)
                                // Removing the largest value whenever there are more than 4 keeps
                                // at most the 4 smallest spacings seen.
                                if (samples.size > 4) {
                                    val extreme = samples.maxOrNull()
                                    if (extreme != null) {
                                        samples.remove(extreme.toFloat())
                                    }
                                }
                                // The baseline is first set on the 15th accepted frame and is then
                                // updated on every later accepted frame; before that, no
                                // thresholds exist.
                                if (++calibration.frameCount >= 15) {
                                    calibration.baseline = samples.average().toFloat()
                                }
                            }
                            // Example: a baseline of 0.1 gives threshold values 0.125 and 0.135
                            // alongside the baseline itself.
                            calibration.baseline?.let { SpacingThresholds(it + 0.025f, 0.035f + it, it) }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (spacing != null && thresholds != null) {
                        val correctionFrom = config.apertureCorrectionStartTimeMillis
                        // Spacing-based correction is applied only once the configured start time
                        // has passed; without a start time it never applies.
                        if (correctionFrom != null && correctionFrom.toLong() <= System.currentTimeMillis()) {
                            val value = spacing.spacing
                            // A closed result with spacing above `upper` is reopened first; the
                            // next line then closes an open result whose spacing is below `lower`,
                            // and this check also sees a result the first step just reopened.
                            if (aperture is ApertureClosed && value > thresholds.upper) {
                                aperture = ApertureOpen
                            }
                            aperture = if (aperture is ApertureOpen && value < thresholds.lower) ApertureClosed else aperture
                        }
                    }

                    val filter = spacingFilter.filter
                    // The filter is fed 0 for closed frames and the measured spacing for open
                    // ones, falling back to 1.0 when none was measured; wide-open and undetermined
                    // frames bypass the filter and report the raw spacing.
                    val smoothedSpacing: JawSpacing? = when (aperture) {
                        ApertureClosed -> JawSpacing(filter.update(0.0f))
                        ApertureOpen -> JawSpacing(filter.update(spacing?.spacing ?: 1.0f))
                        ApertureWideOpen, ApertureUndetermined -> spacing
                    }

                    val alignerPresence = alignerResult?.first
                    val insideMouthDetection = insideMouth?.second
                    val alignerDetection = alignerResult?.second
                    val baseline = thresholds?.baseline
                    // The 100 placeholder for a disabled stability check is reported as null, so a
                    // measured value of exactly 100 is reported as null as well.
                    val reportedStability = if (stabilityMean != 100.0f) stabilityMean else null
                    val totalTime = System.currentTimeMillis() - t
                    val debugInfo = DetectionResult(
                        crop.metadata,
                        insideMouthDetection,
                        apertureDetection,
                        alignerDetection,
                        viewPointDetection,
                        keypointDetection,
                        spacing,
                        baseline,
                        reportedStability,
                        durationMs,
                        mouthCropTime,
                        cropTime,
                        encodeTime,
                        totalTime
                    )
                    // The final record carries the unreported stability mean and the lateral-shift
                    // code, which `ApertureMovement.fromCode` maps, including 0 when the check is
                    // disabled.
                    result = DetectionData(
                        crop,
                        teethBox,
                        alignerPresence,
                        angles,
                        frontTeethVisible,
                        aperture,
                        smoothedSpacing,
                        ApertureMovement.fromCode(lateralShift),
                        stabilityMean,
                        debugInfo
                    )
                }
            }
        }
        result.toString()
        return result
    }

}
