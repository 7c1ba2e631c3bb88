package controls

import android.view.View

/**
 * View binding of the audio controller layout: play button, loading indicator, elapsed and
 * duration labels, seek bar.
 */
class ControlViews(
    @JvmField val button: View,
    @JvmField val indicator: View,
    @JvmField val elapsed: View,
    @JvmField val duration: View,
    @JvmField val seekBar: View,
)
