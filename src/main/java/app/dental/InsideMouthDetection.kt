/*
 * Pairs an inside-mouth result with its detection durations for logging and printing.
 */
package app.dental

data class InsideMouthDetection(
    val insideMouth: InsideMouth,
    val durations: DetectionDurations
) {
    override fun toString(): String {
        return "InsideMouthDetection(insideMouth=$insideMouth, durations=$durations)"
    }
}
