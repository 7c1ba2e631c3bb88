package app.converter

import java.util.Date

/**
 * Dates in the local database: stored as epoch milliseconds, null stays null.
 */
object DateConverter {

    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
