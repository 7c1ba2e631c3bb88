package vision.detection

/**
 * Switches for one detection run; apertureCorrectionStartTimeMillis may be null.
 */
data class DetectionConfig(
    val detectTubeInsideMouthRequired: Boolean,
    val detectAlignerRequired: Boolean,
    val ignoreAlignerDetection: Boolean,
    val detectStability: Boolean,
    val detectApertureMovement: Boolean,
    val detectTubeOffCentering: Boolean,
    val calculateMinJawSpacing: Boolean,
    val apertureCorrectionStartTimeMillis: Long?
) {

    /**
     * Printed under the name Config; a field added to the class shows up here only if it is also
     * added to this string.
     */
    override fun toString(): String =
        "Config(detectTubeInsideMouthRequired=$detectTubeInsideMouthRequired, detectAlignerRequired=$detectAlignerRequired" +
            ", ignoreAlignerDetection=$ignoreAlignerDetection, detectStability=$detectStability" +
            ", detectApertureMovement=$detectApertureMovement, detectTubeOffCentering=$detectTubeOffCentering" +
            ", calculateMinJawSpacing=$calculateMinJawSpacing" +
            ", apertureCorrectionStartTimeMillis=$apertureCorrectionStartTimeMillis)"
}
