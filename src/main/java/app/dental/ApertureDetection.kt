/*
 * Pairs an aperture result with its detection durations, printing both together.
 */
package app.dental

data class ApertureDetection(
    val aperture: Aperture2,
    val durations: DetectionDurations
) {
    override fun toString(): String {
        return "ApertureDetection(aperture=$aperture, durations=$durations)"
    }
}
