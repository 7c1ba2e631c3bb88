/*
 * Bundles an aperture status, aligner and view-point ValueHolders, a Position2 key point and an
 * inference time in milliseconds into one value. The value is compared and hashed over all five
 * fields.
 */
package app.dental

import app.analyzer.Aperture

class BlackBoxControlStatus(
    val apertureStatus: Aperture,
    val alignerStatus: ValueHolder,
    val viewPointStatus: ValueHolder,
    keyPointStatus: Position2,
    val inferenceTimeMs: Long
) {
    /**
     * Equality uses whatever equals the stored Position2 has.
     */
    val keyPointStatus: Position2 = keyPointStatus

    /**
     * Inference time is part of equality, so two statuses that differ only in timing are not
     * equal.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is BlackBoxControlStatus) return false; val a = other.apertureStatus; if (apertureStatus != a) return false; if (alignerStatus != other.alignerStatus) return false; if (viewPointStatus != other.viewPointStatus) return false; if (keyPointStatus != other.keyPointStatus) return false; return inferenceTimeMs == other.inferenceTimeMs }
    /**
     * Folds the five field hashes in declaration order, multiplying the running value by 31 before
     * each addition. For example, with only the aperture hash h, the result would be h times 31 to
     * the fourth power plus the rest.
     */
    override fun hashCode(): Int { var result = apertureStatus.hashCode(); val i1 = result * 31; result = i1 + alignerStatus.hashCode(); val i2 = result * 31; result = i2 + viewPointStatus.hashCode(); val i3 = result * 31; result = i3 + keyPointStatus.hashCode(); return result * 31 + inferenceTimeMs.hashCode() }
    override fun toString(): String { val stringBuilder = StringBuilder("BlackBoxControlStatus(apertureStatus=").append(apertureStatus).append(", alignerStatus=").append(alignerStatus).append(", viewPointStatus=").append(viewPointStatus).append(", keyPointStatus=").append(keyPointStatus).append(", inferenceTimeMs="); return stringBuilder.append(inferenceTimeMs).append(")").toString() }
}
