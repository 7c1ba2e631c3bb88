package app.time

import kotlin.time.Duration

/**
 * Duration operations for Java callers, which hold a Duration as its raw long and cannot reach
 * the inline class's own members.
 */
object DurationUtil {
    @JvmStatic
    @JvmName("areEqual")
    fun areEqual(first: Duration, second: Duration): Boolean = first == second

    @JvmStatic
    @JvmName("format")
    fun format(value: Duration): String = value.toString()

    @JvmStatic
    @JvmName("toMillis")
    fun toMillis(value: Duration): Long = value.inWholeMilliseconds

    /**
     * Whole milliseconds of a boxed (nullable) Duration, or null.
     */
    @JvmStatic
    @JvmName("toLongValue")
    fun toLongValue(value: Duration?): Long? = value?.inWholeMilliseconds

    /**
     * The long that Java code holds for [value] (for example in app.dental.DetectionDurations):
     * a Duration is stored as its nanoseconds shifted left by one while it fits in that range
     * (about 146 years), which covers every measured time.
     */
    @JvmStatic
    fun rawValue(value: Duration): Long = value.inWholeNanoseconds shl 1
}
