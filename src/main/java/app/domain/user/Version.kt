package app.domain.user

/**
 * An app version such as 4.5.1 or 7.36.1.1313. Versions compare part by part from the left, a
 * missing part counting as 0.
 */
data class Version(val parts: List<Int>) : Comparable<Version> {
    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    override fun toString(): String = parts.joinToString(".")

    companion object {
        /** Reads the leading digits of each dot-separated part; a part without any counts as 0. */
        @JvmStatic
        fun parse(text: String): Version =
            Version(text.split('.').map { part -> part.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0 })
    }
}
