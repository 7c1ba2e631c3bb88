/*
 * Holds an optional with-confidence and without-confidence value, each with its own threshold. The
 * two confidences are passed to ValueHolder as its first and second values.
 */
package app.dental

import app.util3.hashCombineFloat

class UnknownWithConfidence(val withConfidence: Float?, val withoutConfidence: Float?, val withThreshold: Float, val withoutThreshold: Float): ValueHolder(withConfidence, withoutConfidence) {

    /**
     * Overrides getFirstValue and getSecondValue, returning the same two confidences passed to
     * ValueHolder.
     */
    override fun getFirstValue(): Any? = withConfidence
    override fun getSecondValue(): Any? = withoutConfidence

    /**
     * Confidences compare as nullable Floats, where null matches only null. Thresholds use
     * compareTo, under which NaN equals NaN and 0.0f differs from -0.0f.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is UnknownWithConfidence) return false; if (withConfidence != other.withConfidence) return false; if (withoutConfidence != other.withoutConfidence) return false; if (withThreshold.compareTo(other.withThreshold) != 0) return false; return withoutThreshold.compareTo(other.withoutThreshold) == 0 }
    /**
     * A null confidence hashes as 0, withThreshold is folded through hashCombineFloat, and the
     * hash of withoutThreshold is added last.
     */
    override fun hashCode(): Int = withoutThreshold.hashCode() +
        hashCombineFloat(
            ((withConfidence?.hashCode() ?: 0) * 31 + (withoutConfidence?.hashCode() ?: 0)) * 31,
            withThreshold, 31)
    override fun toString(): String = "Unknown(withConfidence=$withConfidence, withoutConfidence=$withoutConfidence, withThreshold=$withThreshold, withoutThreshold=$withoutThreshold)"
}
