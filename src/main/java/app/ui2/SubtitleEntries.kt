package app.ui2

/**
 * The check applied to each subtitle entry of a list config: entries must not be null.
 */
object SubtitleEntries {
    @JvmStatic
    fun rejectEntry(entry: Any?) {
        requireNotNull(entry) { "subtitle entry" }
    }
}
