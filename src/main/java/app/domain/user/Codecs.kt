package app.domain.user

/**
 * Names under which coded values are stored in the database.
 */
object Codecs {
    /**
     * The flag_name of a migration flag type: 1 Unknown, 2 Journal, 3 Prescan, 4 PracticeAppHome.
     */
    @JvmStatic
    fun flagName(type: Int): String = when (type) {
        1 -> "Unknown"
        2 -> "Journal"
        3 -> "Prescan"
        4 -> "PracticeAppHome"
        else -> throw IllegalArgumentException("Unknown migration flag type $type")
    }
}
