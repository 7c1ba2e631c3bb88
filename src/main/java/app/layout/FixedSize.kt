package app.layout

/**
 * Explicitly set layout size.
 */
class FixedSize(
    private val size: Size,
) : SizeProvider {
    override suspend fun resolve(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal when the wrapped sizes are equal, matching hashCode.
        return other is FixedSize && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
