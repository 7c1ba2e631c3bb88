package app.aperture

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The limits of the 3D mouth model: the aperture (degrees between the two arches) that
 * DentalApertureView.setApertureDegrees clamps to, and how long a target takes to move in
 * (ArSceneFragment.addMovement).
 */
object ApertureRange {
    /** Closed mouth (0) to the widest opening the model shows. */
    @JvmField
    val RANGE: ClosedFloatingPointRange<Float> = 0f..40f

    /** As long as the target look's cross-fade (TargetIndexEffect). */
    val DEFAULT_DURATION: Duration = 0.5.seconds
}
