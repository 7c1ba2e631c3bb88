package app.converter

/**
 * An account's practice ids in the local database: one comma-separated text column.
 */
object PracticeIdsConverter {

    @JvmStatic
    fun fromString(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",")

    @JvmStatic
    fun fromList(list: List<String>): String = list.joinToString(",")
}
