package gestures

import android.os.SystemClock
import android.view.View

/** How many taps, each within [intervalMs] of the previous one, open the hidden shortcut. */
object SecretTapConfig {
    const val taps = 7
    const val intervalMs = 500L
}

/**
 * Counts quick successive taps on a view and runs [onActivated] when [SecretTapConfig.taps] of
 * them came in a row; a slower tap starts the count again.
 */
class SecretTapClickListener(
    private val config: SecretTapConfig,
    private val onActivated: () -> Unit,
) : View.OnClickListener {
    private var count = 0
    private var lastTap = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        count = if (now - lastTap <= config.intervalMs) count + 1 else 1
        lastTap = now
        if (count >= config.taps) {
            count = 0
            onActivated()
        }
    }
}
