package util

/**
 * Hash of an enum value that is kept as its 1-based position (0 stands for null).
 */
object EnumHashes {
    @JvmStatic
    fun hashOf(value: Int): Int = value.hashCode()
}
