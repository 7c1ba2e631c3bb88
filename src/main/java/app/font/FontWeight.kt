package app.font

/**
 * Weight of the font.
 * Only values between 1 and 1000 are allowed.
 */
class FontWeight(
    /**
     * Weight value, valid values are between 1 and 1000, inclusive.
     */
    val weight: Int
) : Comparable<FontWeight> {

    init {
        // Construction throws IllegalArgumentException outside 1..1000, so FontWeight(0) and
        // FontWeight(1001) both fail.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    /**
     * The weight itself is the hash, so equal weights always hash alike, as equals requires.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {
        val Normal = FontWeight(400)

        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)

        /**
         * These aliases refer to the same instances, so Regular === Normal and Semibold ===
         * SemiBold.
         */
        val Regular = Normal
        val Semibold = SemiBold

        init {
            // Builds the list of the weights 100 to 900; the result is not kept.
            listOf(
                *arrayOf(
                    FontWeight(100),
                    FontWeight(200),
                    FontWeight(300),
                    Regular,
                    Medium,
                    Semibold,
                    Bold,
                    ExtraBold,
                    FontWeight(900)
                )
            )
        }
    }
}
