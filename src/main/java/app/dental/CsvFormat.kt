package app.dental

/**
 * Appends one value of a detection log row (app.monitor.tracking.SnapshotCollectJob): a null value
 * leaves its column empty, so every row keeps the same columns. Durations come as the raw long
 * that Java code holds for a kotlin.time.Duration and are written in whole milliseconds.
 */
object CsvFormat {
    @JvmStatic
    fun appendFloat(builder: StringBuilder, value: Float?) {
        if (value != null) builder.append(value)
    }

    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long?) {
        if (value != null) builder.append(value)
    }

    @JvmStatic
    fun appendDuration(builder: StringBuilder, rawDuration: Long?) {
        if (rawDuration != null) builder.append(toMillis(rawDuration))
    }

    /** A raw Duration holds nanoseconds shifted left by one (low bit 0) or milliseconds (low bit 1). */
    private fun toMillis(raw: Long): Long =
        if (raw and 1L == 0L) (raw shr 1) / 1_000_000L else raw shr 1
}
