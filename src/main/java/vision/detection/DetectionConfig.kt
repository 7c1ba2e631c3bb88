/*
 * Holds seven boolean detection switches and an optional aperture correction start time in an
 * immutable data class with value equality. toString replaces the generated one to print the same
 * fields under the name Config. A static copy lets Java code rebuild a config field by field from
 * a bit mask.
 */
package vision.detection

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

    override fun toString(): String =
        "Config(detectTubeInsideMouthRequired=$detectTubeInsideMouthRequired, detectAlignerRequired=$detectAlignerRequired" +
            ", ignoreAlignerDetection=$ignoreAlignerDetection, detectStability=$detectStability" +
            ", detectApertureMovement=$detectApertureMovement, detectTubeOffCentering=$detectTubeOffCentering" +
            ", calculateMinJawSpacing=$calculateMinJawSpacing" +
            ", apertureCorrectionStartTimeMillis=$apertureCorrectionStartTimeMillis)"
    /**
     * For example, mask 254 sets every bit but bit 0, so the copy takes only
     * detectTubeInsideMouthRequired from its argument and keeps the other seven fields. Mask 0
     * takes all eight arguments, and with bit 7 clear a null start time yields null.
     */
    companion object {
        /**
         * The copy Java callers make: each set bit of [mask] (bit 0 for the first switch, bit 7
         * for the start time) keeps the value of [config], each clear bit takes the argument.
         */
        @JvmStatic
        fun copy(
            config: DetectionConfig,
            detectTubeInsideMouthRequired: Boolean,
            detectAlignerRequired: Boolean,
            ignoreAlignerDetection: Boolean,
            detectStability: Boolean,
            detectApertureMovement: Boolean,
            detectTubeOffCentering: Boolean,
            calculateMinJawSpacing: Boolean,
            apertureCorrectionStartTimeMillis: Long?,
            mask: Int,
        ): DetectionConfig = DetectionConfig(
            if (mask and 1 != 0) config.detectTubeInsideMouthRequired else detectTubeInsideMouthRequired,
            if (mask and 2 != 0) config.detectAlignerRequired else detectAlignerRequired,
            if (mask and 4 != 0) config.ignoreAlignerDetection else ignoreAlignerDetection,
            if (mask and 8 != 0) config.detectStability else detectStability,
            if (mask and 16 != 0) config.detectApertureMovement else detectApertureMovement,
            if (mask and 32 != 0) config.detectTubeOffCentering else detectTubeOffCentering,
            if (mask and 64 != 0) config.calculateMinJawSpacing else calculateMinJawSpacing,
            if (mask and 128 != 0) config.apertureCorrectionStartTimeMillis else apertureCorrectionStartTimeMillis,
        )
    }
}
