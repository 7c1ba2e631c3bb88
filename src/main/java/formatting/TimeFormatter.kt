package formatting

import android.text.format.DateUtils
import kotlin.time.Duration

/**
 * Formats playback times as elapsed time ("0:42", "1:02:03"); an unknown time shows "--:--".
 */
class TimeFormatter(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) {
    fun formatElapsedTime(duration: Duration?): String =
        if (duration == null) "--:--" else DateUtils.formatElapsedTime(duration.inWholeSeconds)

    companion object {
        /** Formats a playback position in milliseconds the same way. */
        @JvmStatic
        fun format(millis: Int): String = DateUtils.formatElapsedTime(millis / 1000L)
    }
}
