package app.common

import app.scan.ui3.IntHasher

/**
 * The index of a 1-based enum value kept as an Int (the label model's guidance mode): the value
 * less one, as IntHasher.ordinal gives it; 0 (no value) throws.
 */
object EnumValues {
    @JvmStatic
    fun ordinal(value: Int): Int = IntHasher.ordinal(value)
}
