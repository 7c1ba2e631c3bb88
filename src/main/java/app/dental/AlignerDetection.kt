/*
 * Pairs an Aligner with its DetectionDurations. equals and hashCode use both fields, so two
 * detections match only when both the aligner and the durations are equal.
 */
package app.dental

class AlignerDetection(val aligner: Aligner, val durations: DetectionDurations) {
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is AlignerDetection) return false; if (aligner != other.aligner) return false; if (durations != other.durations) return false; return true }
    override fun hashCode(): Int = durations.hashCode() + (31 * aligner.hashCode())
    override fun toString(): String = "AlignerDetection(aligner=$aligner, durations=$durations)"
}
