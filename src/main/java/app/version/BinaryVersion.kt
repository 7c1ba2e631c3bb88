/*
 * Holds a version as the integers given to the constructor. The first three are exposed as major,
 * minor and patch, and the rest as components; comparison, hashing and printing all come from
 * these values.
 */
package app.version

/**
 * Compact version representation (major.minor.patch plus optional trailing components).
 * Missing numeric components are recorded as `-1` internally.
 */
abstract class BinaryVersion(vararg componentsToInit: Int) {

    /** Numeric components as passed to the constructor. */
    val numbers: IntArray = componentsToInit

    /**
     * getOrNull falls back to -1, so a version built from [2] has minor and patch of -1.
     */
    val major = componentsToInit.getOrNull(0) ?: -1
    val minor = componentsToInit.getOrNull(1) ?: -1
    val patch = componentsToInit.getOrNull(2) ?: -1

    /** Extra version components beyond major.minor.patch. */
    val components: List<Int> =
        if (numbers.size > 3)
            /**
             * Only lengths 4 through 1024 keep extras, so [1, 2, 3, 7] gives [7], while length
             * 1025 throws IllegalArgumentException during construction.
             */
            if (numbers.size <= MAX_LENGTH) numbers.drop(3)
            else throw IllegalArgumentException(
                "BinaryVersion with length more than $MAX_LENGTH are not supported. " +
                        "Provided length ${numbers.size}."
            )
        else emptyList()

    /** Returns true if this version is >= specified major/minor/patch. */
    fun isAtLeast(majorVersion: Int, minorVersion: Int, patchVersion: Int): Boolean {
        // Decides at the first differing field in the order major, minor, patch. For example,
        // 1.4.0 is at least 1.3.9 because minor 4 beats 3, and a missing field (-1) loses to any
        // non-negative value.
        if (major > majorVersion) return true
        if (major < majorVersion) return false
        if (minor > minorVersion) return true
        if (minor < minorVersion) return false
        if (patch >= patchVersion) return true
        return false
    }

    /**
     * Requires the same runtime class, so two different subclasses with equal numbers are not
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other != null && javaClass == other.javaClass &&
            (other as BinaryVersion).let {
                major == it.major && minor == it.minor && patch == it.patch && components == it.components
            }

    override fun hashCode(): Int {
        // Each step sets result to 32 times itself plus the next field, over the same fields
        // equals compares.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + components.hashCode()
        return result
    }

    // Format: major.minor.patch.components...
    override fun toString(): String {
        val strings = ArrayList<Int>()
        for (number in numbers) {
            // Printing stops at the first -1, so [1, -1, 5] prints "1", and an empty array prints
            // "unknown".
            if (number == -1) break
            strings.add(number)
        }
        return if (strings.isEmpty()) "unknown" else strings.joinToString(separator = ".")
    }

    companion object {
        private const val MAX_LENGTH = 1024
    }
}
