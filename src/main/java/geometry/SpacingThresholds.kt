package geometry

/**
 * Jaw spacing limits around a calibrated closed-jaw [baseline]: below [lower] an open aperture is
 * corrected to closed, above [upper] a closed one to open.
 */
data class SpacingThresholds(val lower: Float, val upper: Float, val baseline: Float)
