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

    /**
     * The book type of an appointment: 1 Comfort, 2 InTreatment, 0 none (null).
     */
    @JvmStatic
    fun appointmentToBookTypeName(type: Int): String? = when (type) {
        1 -> "Comfort"
        2 -> "InTreatment"
        else -> null
    }

    /**
     * The stored status of an appointment: 1 Scheduled, 2 Pending, 3 Canceled, 4 Completed,
     * 5 Missed, 0 none (null).
     */
    @JvmStatic
    fun appointmentStatusName(status: Int): String? = when (status) {
        1 -> "Scheduled"
        2 -> "Pending"
        3 -> "Canceled"
        4 -> "Completed"
        5 -> "Missed"
        else -> null
    }

    /**
     * The source that a picture or avatar is imported from: 1 Camera, 2 Gallery, 0 none ("null").
     */
    @JvmStatic
    fun sourceName(source: Int): String = when (source) {
        1 -> "Camera"
        2 -> "Gallery"
        else -> "null"
    }
}
