/*
 * Holds two optional angulation readings and the min and max thresholds they were judged against.
 * The readings are handed to ValueHolder and returned again as its first and second values.
 */
package app.dental

import app.util3.hashCombineFloat

class AngulationNotEnough(val angulationMD: Float?, val angulationMX: Float?, val angulationMinThreshold: Float, val angulationMaxThreshold: Float): ValueHolder(angulationMD, angulationMX) {
    override fun getFirstValue(): Any? = angulationMD
    override fun getSecondValue(): Any? = angulationMX

    /**
     * Readings compare as nullable Floats, where null matches only null. Thresholds use compareTo,
     * whose total order makes NaN equal NaN and keeps 0.0f apart from -0.0f.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is AngulationNotEnough) return false; if (angulationMD != other.angulationMD) return false; if (angulationMX != other.angulationMX) return false; if (angulationMinThreshold.compareTo(other.angulationMinThreshold) != 0) return false; return angulationMaxThreshold.compareTo(other.angulationMaxThreshold) == 0 }
    /**
     * A null reading hashes as 0 before the 31-multiplier fold, and the max threshold's hash is
     * added last.
     */
    override fun hashCode(): Int = angulationMaxThreshold.hashCode() +
        hashCombineFloat(((angulationMD?.hashCode() ?: 0) * 31 + (angulationMX?.hashCode() ?: 0)) * 31,
            angulationMinThreshold, 31)
    override fun toString(): String = "NotEnough(angulationMD=$angulationMD, angulationMX=$angulationMX, angulationMinThreshold=$angulationMinThreshold, angulationMaxThreshold=$angulationMaxThreshold)"
}
